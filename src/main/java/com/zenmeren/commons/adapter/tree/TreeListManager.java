/*
 * Drives a ListView from a tree of TreeNode objects: the list shows parentTreeNode's descendants,
 * with row positions mapped through getNumDescendants and getDescendantTreeNode. Row views and all
 * selection outcomes are handed to the delegate. Taps and selections both go through one path that
 * expands or collapses parent nodes, asks the delegate to load children lazily, or reports a
 * selectable leaf. After a toggle, refreshTree tells the adapter to rebuild rows, including when
 * the adapter is wrapped by a HeaderViewListAdapter.
 */
package com.zenmeren.commons.adapter.tree;

import android.app.ListActivity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

public class TreeListManager implements AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private ITreeListManagerDelegate delegate;
    private ListView listView;
    private Context context;

    private TreeNode parentTreeNode;

    public TreeListManager(Context aContext, ListView aListView, ITreeListManagerDelegate aDelegate, TreeNode aParentTreeNode) {
        this.context = aContext;
        this.listView = aListView;
        this.delegate = aDelegate;
        this.listView.setOnItemSelectedListener(this);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(this);
        this.parentTreeNode = aParentTreeNode;
        // The adapter reads parentTreeNode on every call, so a node swapped in with
        // setParentTreeNode shows up after refreshTree.
        this.listView.setAdapter(new TreeListManagerAdapter());
    }

    public TreeListManager(ListActivity aListActivity, ITreeListManagerDelegate aDelegate, TreeNode aParentTreeNode) {
        this(aListActivity, aListActivity.getListView(), aDelegate, aParentTreeNode);
    }

    /**
     * Does not refresh the list by itself; call refreshTree afterwards.
     */
    public void setParentTreeNode(TreeNode parentTreeNode) {
        this.parentTreeNode = parentTreeNode;
    }

    public void refreshTree() {
        // A ListView with header or footer views returns a HeaderViewListAdapter wrapping ours, so
        // the second branch unwraps it before notifying.
        if (listView.getAdapter() instanceof TreeListManagerAdapter) {
            ((TreeListManagerAdapter) listView.getAdapter()).notifyDataSetChanged();
            ((TreeListManagerAdapter) listView.getAdapter()).notifyDataSetInvalidated();
        } else if (listView.getAdapter() instanceof HeaderViewListAdapter) {
            ((TreeListManagerAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
            ((TreeListManagerAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).notifyDataSetInvalidated();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TreeNode treeNode = getTreeNodeForPosition(position);

        if (treeNode != null) {
            if (treeNode.getNumChildrenNodes() > 0) {
                // An expanded node collapses even if its children were never loaded; a collapsed
                // node with unloaded children goes to manageExpandLazyNode instead of toggling.
                if (treeNode.isExpanded() || treeNode.areChildrenLoaded()) {
                    treeNode.setExpanded(!treeNode.isExpanded());
                    refreshTree();
                } else {
                    delegate.manageExpandLazyNode(treeNode);
                }
            } else if (treeNode.isSelectable()) {
                delegate.treeNodeSelected(treeNode);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks reuse the selection logic, so clicking and selecting a row have one behaviour.
        onItemSelected(parent, view, position, id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        TreeNode treeNode = getTreeNodeForPosition(position);

        if (treeNode != null && treeNode.isLongSelectable()) {
            delegate.treeNodeLongSelected(treeNode);
        }
        // Returning true consumes the long press even when nothing was reported, so no click
        // follows it.
        return true;
    }

    public TreeNode getTreeNodeForPosition(int position) {
        return parentTreeNode.getDescendantTreeNode(position);
    }


    class TreeListManagerAdapter extends BaseAdapter {

        public TreeListManagerAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return parentTreeNode.getNumDescendants();
        }

        @Override
        public Object getItem(int position) {
            return parentTreeNode.getDescendantTreeNode(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so a node's id changes when rows above it expand or collapse.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TreeNode treeNode = (TreeNode) getItem(position);
            if (treeNode == null) {
                getItem(position);
            }
            // The delegate builds each row and may reuse convertView.
            return delegate.getViewForTreeNode(treeNode, convertView, parent);
        }
    }

}
