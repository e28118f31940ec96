package com.zenmeren.commons.adapter.tree;

import android.view.View;
import android.view.ViewGroup;

/**
 * What a TreeListManager asks of its owner: loading children on demand, selections and the row
 * views.
 */
public interface ITreeListManagerDelegate {

    /**
     * The node has children that are not loaded yet: load them, expand it and refresh the tree.
     */
    void manageExpandLazyNode(TreeNode treeNode);

    void treeNodeSelected(TreeNode treeNode);

    void treeNodeLongSelected(TreeNode treeNode);

    /**
     * The row of the node (null past the last row).
     */
    View getViewForTreeNode(TreeNode treeNode, View convertView, ViewGroup parent);
}
