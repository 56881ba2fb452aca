/*
 * Second-level node contract shared by OptionNode and OversNode: a leaf map, a count and a parent
 * group.
 */
package app.stock2;

import java.util.concurrent.ConcurrentHashMap;

public interface MiddleNode {
    ConcurrentHashMap getArticleNodes();
    int getCount();
    GroupNode getParentGroupNode();
    void setCount(int count);
}
