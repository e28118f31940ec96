package com.zenmeren.commons.adapter.tree;

import java.util.ArrayList;

/**
 * A node of a tree shown as a list. Its visible descendants are its children, each followed by
 * its own visible descendants when expanded. Subclasses fill children and the flags; a node that
 * loads its children on demand overrides getNumChildrenNodes and leaves childrenLoaded false.
 */
public class TreeNode {

    protected ArrayList<TreeNode> children = new ArrayList<TreeNode>();
    protected boolean expanded;
    protected boolean childrenLoaded = true;
    protected boolean selectable = true;
    protected boolean longSelectable;

    public int getNumChildrenNodes() {
        return children.size();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean areChildrenLoaded() {
        return childrenLoaded;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isLongSelectable() {
        return longSelectable;
    }

    /**
     * Number of visible descendants: rows under this node.
     */
    public int getNumDescendants() {
        int count = 0;
        for (TreeNode child : children) {
            count += 1 + (child.isExpanded() ? child.getNumDescendants() : 0);
        }
        return count;
    }

    /**
     * The visible descendant at the position (0 = first child), or null when there is none.
     */
    public TreeNode getDescendantTreeNode(int position) {
        if (position < 0) {
            return null;
        }
        for (TreeNode child : children) {
            if (position == 0) {
                return child;
            }
            position--;
            int below = child.isExpanded() ? child.getNumDescendants() : 0;
            if (position < below) {
                return child.getDescendantTreeNode(position);
            }
            position -= below;
        }
        return null;
    }
}
