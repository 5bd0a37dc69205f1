package zulrah.tasks;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    private final NodeData data;
    private final TreeNode parent;
    private final List<TreeNode> children;

    public TreeNode(NodeData data, TreeNode parent) {
        this.children = new ArrayList<>();
        this.data = data;
        this.parent = parent;
    }

    public TreeNode addChild(NodeData data) {
        TreeNode child = new TreeNode(data, this);
        children.add(child);
        return child;
    }

    public TreeNode getParent() {
        return parent;
    }

    public NodeData getData() {
        return data;
    }

    public List<TreeNode> getChildren() {
        return children;
    }
}
