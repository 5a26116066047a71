/*
 * Builds trees from flat lists of annotated nodes with TreeUtils and checks the result: order
 * among siblings, level numbers, parent links, and the flattening, search and per-level helpers.
 * The annotations may sit on the node class itself or on a separate Meta class whose field names
 * match. A class-level @TreeComparator can replace the sort field.
 */
package com.we.wfc.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.we.wfc.common.annotation.TreeChildren;
import com.we.wfc.common.annotation.TreeComparator;
import com.we.wfc.common.annotation.TreeId;
import com.we.wfc.common.annotation.TreeLevel;
import com.we.wfc.common.annotation.TreeParent;
import com.we.wfc.common.annotation.TreePid;
import com.we.wfc.common.annotation.TreeSort;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class TreeUtilsTest {

    public static class Node {
        @TreeId public Integer id;
        @TreePid public Integer pid;
        public String name;
        /**
         * Descending, so siblings with a higher sort come first.
         */
        @TreeSort("desc") public Integer sort;
        @TreeLevel public Integer level;
        @TreeParent public Node parent;
        @TreeChildren public List<Node> children;

        public Node() {
        }

        Node(Integer id, Integer pid, String name, Integer sort) {
            this.id = id;
            this.pid = pid;
            this.name = name;
            this.sort = sort;
        }
    }

    @TreeComparator(ByName.class)
    public static class NamedNode extends Node {
        public NamedNode() {
        }

        NamedNode(Integer id, Integer pid, String name, Integer sort) {
            super(id, pid, name, sort);
        }
    }

    /**
     * Orders by name alone and ignores sort.
     */
    public static class ByName implements Comparator<Node> {
        @Override
        public int compare(Node a, Node b) {
            return a.name.compareTo(b.name);
        }
    }

    /** Fields named as in Meta, which carries the annotations. */
    public static class Plain {
        public Integer id;
        public Integer pid;
        public Integer sort;
        public Plain parent;
        public List<Plain> children;

        Plain(Integer id, Integer pid, Integer sort) {
            this.id = id;
            this.pid = pid;
            this.sort = sort;
        }
    }

    static class Meta {
        @TreeId Integer id;
        @TreePid Integer pid;
        @TreeSort("desc") Integer sort;
        @TreeParent Object parent;
        @TreeChildren List<Object> children;
    }

    private static List<Node> nodes() {
        return Arrays.asList(new Node(3, 1, "c", 5), new Node(1, null, "a", 2), new Node(5, 3, "e", 1),
                new Node(2, 0, "b", 1), new Node(4, 1, "d", 9));
    }

    private static <T> List<Integer> ids(List<T> list) {
        // Plain and Node share no supertype, so ids casts each element by its runtime type.
        return list.stream().map(n -> n instanceof Node ? ((Node) n).id : ((Plain) n).id).collect(Collectors.toList());
    }

    @Test
    void listToTreeBuildsSortedTreeWithLevelsAndParents() {
        // The roots are 1 (pid null) and 2 (pid 0, and no node has id 0). Descending sort puts 1
        // (sort 2) before 2 (sort 1), and under 1 puts 4 (sort 9) before 3 (sort 5).
        List<Node> tree = TreeUtils.listToTree(nodes());
        assertEquals(Arrays.asList(1, 2), ids(tree));
        Node one = tree.get(0);
        assertEquals(Arrays.asList(4, 3), ids(one.children));
        Node three = one.children.get(1);
        assertSame(one, three.parent);
        // Levels count from 0 at the roots: 3 is at 1 and its child 5 at 2.
        assertEquals(1, three.level);
        assertEquals(2, three.children.get(0).level);
        assertEquals(0, tree.get(1).level);
    }

    @Test
    void listToTreeReadsAnnotationsFromClassOrComparator() {
        List<Plain> plain = TreeUtils.listToTree(Arrays.asList(new Plain(3, 1, 5), new Plain(1, null, 2),
                new Plain(4, 1, 9), new Plain(2, null, 1)), Meta.class);
        // Roots come back 2 (sort 1) before 1 (sort 2), and 1's children come back 3 (sort 5)
        // before 4 (sort 9), so this order is ascending by sort.
        assertEquals(Arrays.asList(2, 1), ids(plain));
        assertEquals(Arrays.asList(3, 4), ids(plain.get(1).children));
        assertSame(plain.get(1), plain.get(1).children.get(0).parent);

        // A descending sort would put 2 (sort 9) first; ByName from @TreeComparator instead puts
        // "a" before "b" and "c" before "d".
        List<Node> named = TreeUtils.listToTree(Arrays.<Node>asList(new NamedNode(2, null, "b", 9),
                new NamedNode(1, null, "a", 1), new NamedNode(4, 1, "d", 9), new NamedNode(3, 1, "c", 1)));
        assertEquals(Arrays.asList(1, 2), ids(named));
        assertEquals(Arrays.asList(3, 4), ids(named.get(0).children));
    }

    @Test
    void listToTreeNeedsTreeAnnotations() {
        // Plain has no tree annotations and no Meta class is given, so listToTree throws.
        assertThrows(RuntimeException.class, () -> TreeUtils.listToTree(Arrays.asList(new Plain(1, null, 1))));
    }

    @Test
    void treeToListFindNodeAndLevels() {
        List<Node> tree = TreeUtils.listToTree(nodes());

        // Depth-first with each parent before its children and siblings in tree order, giving 1,
        // 4, 3, 5, 2; the returned nodes have children set to null.
        List<Node> flat = TreeUtils.treeToList(tree);
        assertEquals(Arrays.asList(1, 4, 3, 5, 2), ids(flat));
        assertNull(flat.get(0).children);

        // The function returns the node to select, or null to keep searching; by default the found
        // node comes back with children null.
        Node found = TreeUtils.findNode(tree, n -> n.id == 3 ? n : null);
        assertEquals("c", found.name);
        assertNull(found.children);
        // With false, 3 keeps its child 5, which also shows the tree still has its children after
        // treeToList and the first findNode.
        assertEquals(Arrays.asList(5), ids(TreeUtils.findNode(tree, false, n -> n.id == 3 ? n : null).children));
        // No match anywhere gives null.
        assertNull(TreeUtils.findNode(tree, n -> n.id == 9 ? n : null));

        // Level 1 holds 4 and 3 in sibling order; level 2 holds only 5.
        assertEquals(Arrays.asList(4, 3), ids(TreeUtils.getLevList(tree, 1)));
        assertEquals(Arrays.asList(5), ids(TreeUtils.getLevList(tree, 2)));
    }
}
