/*
 * A disjoint-set over person ids that tracks which people are connected. add makes a singleton,
 * find returns the root and points the visited nodes straight at it, and merge attaches the
 * lower-rank root under the higher one. split rebuilds components after a link is removed by
 * walking the live acquaintance maps, so it must run after both maps have dropped the link.
 */
import com.oocourse.spec3.main.Person;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;

//并查集
public class UnionFindSet {
    private final HashMap<Integer, Integer> preNodes;       //存放上一个节点（利用数组存也可以）
    /**
     * Maps each root to a depth estimate used by merge to pick which root gets attached.
     */
    private final HashMap<Integer, Integer> rank;

    public UnionFindSet() {
        preNodes = new HashMap<>(1024);
        rank = new HashMap<>(1024);
    }

    public void add(int id) {           //添加新结点
        preNodes.put(id, id);           //父亲是自己，father[i]=i
        rank.put(id, 1);         //rank树的深度初始为1
    }

    public int find(int id) {           //找id的"祖先"，一定要搞好压缩路径
        int root = id;            //root是根节点
        while (root != preNodes.get(root)) {  //寻找父节点，找到根节点
            root = preNodes.get(root);
        }
        int curNode = id;         //curNode，每次都会更新，一步步向上走的迭代器。
        // Repoints each node on the path to root. The walk stops early once the next node already
        // points at root.
        while (curNode != root) {
            int temp = preNodes.get(curNode);
            preNodes.replace(curNode, root);   //将每个点的父节点都赶到最吼根上
            curNode = temp;
            if (preNodes.get(curNode) == root) {
                break;
            }
        }
        return root;
    }

    public void merge(int id1, int id2) {       //合并两并查集(小树合大树)
        int root1 = find(id1);
        int root2 = find(id2);
        if (root1 == root2) {       //如果吼一样，就不用合并了
            return;
        }
        int rank1 = rank.get(root1);
        int rank2 = rank.get(root2);
        // When the ranks are equal, root1 becomes the parent and its rank grows by one.
        if (rank1 == rank2) {
            preNodes.replace(root2, root1);            //小树挂到大树上
            rank.replace(root1, rank1 + 1);           //深度加1
        } else if (rank1 > rank2) {                    //添加元素的深度不变（根一样！）
            preNodes.replace(root2, root1);
        } else {
            preNodes.replace(root1, root2);
        }
    }

    public void split(Person person1, Person person2) {   //直接把id1的root根和下面的都重新连接了
        HashSet<Integer> visited = new HashSet<>();
        int id1 = person1.getId();
        int id2 = person2.getId();

        // Every person reachable from person1 is re-rooted at id1. If id2 was reached, the two are
        // still connected and no second pass is needed.
        reconfigure(id1, person1, visited);
        if (!visited.contains(id2)) { //这句也很关键！！必须对不在同一连通图上进行操作
            visited.clear();
            reconfigure(id2, person2, visited);
        }
    }

    /**
     * A stack-based traversal over acquaintance links that points every reachable node directly at
     * root. It stores the deepest traversal level that produced children as the root's rank; a
     * lone node keeps rank 1.
     */
    public void reconfigure(int root, Person rootPerson, HashSet<Integer> visited) {
        Stack<MyPerson> stack = new Stack<>();
        HashMap<Integer, Integer> personToRank = new HashMap<>();
        int maxRank = 1;
        visited.add(root);
        stack.push((MyPerson) rootPerson);
        personToRank.put(root, 1);
        while (!stack.isEmpty()) {                       //借由visited这个MapSet，所以只要一个root就行
            MyPerson person = stack.pop();
            preNodes.replace(person.getId(), root);    //将下的结点都重置为新的root
            int curRank = personToRank.get(person.getId()) + 1;
            boolean ifExistChild = false;

            for (Person personI : person.getAcquaintance().values()) {
                int id = personI.getId();
                if (!visited.contains(id)) {
                    visited.add(id);
                    stack.push((MyPerson) personI);
                    personToRank.put(id, curRank);
                    ifExistChild = true;
                }
            }
            if (ifExistChild) {
                if (curRank > maxRank) {
                    maxRank = curRank;
                }
            }
        }
        rank.replace(root, maxRank);   //更新rank重新赋值
    }

}
