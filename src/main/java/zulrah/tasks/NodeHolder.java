package zulrah.tasks;

public class NodeHolder {
    private TreeNode node;

    public NodeHolder(TreeNode node) {
        this.node = node;
    }

    public TreeNode getNode() {
        return node;
    }
}
