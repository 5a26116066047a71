/*
 * Converts between flat lists and nested trees of any node class, finds a node, and collects the
 * nodes of a given level. It locates the id, parent id, level, sort, parent and children fields by
 * reflection through the Tree* annotations. When a clazz argument is passed, the annotations are
 * read from that class and matched to the node class by field name. listToTree calls findRoots and
 * then findChildren recursively, writing level, parent and children into the input objects
 * themselves. treeToList and findNode instead return new objects built with newInstance, so node
 * classes need an accessible no-arg constructor.
 */
package com.we.wfc.common.utils;

import com.google.common.collect.Lists;
import com.we.wfc.common.annotation.TreeChildren;
import com.we.wfc.common.annotation.TreeComparator;
import com.we.wfc.common.annotation.TreeId;
import com.we.wfc.common.annotation.TreeLevel;
import com.we.wfc.common.annotation.TreeParent;
import com.we.wfc.common.annotation.TreePid;
import com.we.wfc.common.annotation.TreeSort;
import com.we.wfc.common.comparator.TreeCompartor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>描述:  [树结构工具类]</p>
 * <b>功能说明：</b>
 * <p>
 * <li>1、树结构/列表相互转换</li> 
 * <li>2、某等级的树结构/列表转换</li>
 * <li>3、查找树中的对象</li> 
 * <p>
 * <b>注意使用方式</b>
 * <ol>
 * <li>默认情况下，只需要给树形结构节点实体类中指定的@TreeChildren属性（一般是list类型）加上@TreeChildren注解，即可完成树形列表内部转换。</li> 
 * <li>如果是列表转换为树形结构，需要再加上其他的Tree~
 * 注解，如@TreeId、@TreePid、@TreeLevel、@TreeSort等，表示就节点id，节点父id，节点层级，节点排序（可以不加）。</li>
 * <li>如果想要指定节点指定属性值进行集合**聚合**转换，如根据dictCode来进行**聚合**转换，在方法参数新增一个参数clazz，clazz则为节点类的class，然后指定节点类的@TreeChildren，@TreeId、@TreePid、@TreeLevel、@TreeSort等
 * 注解的属性, 如@TreeChildren注解指定到TreeCellEnt类的children属性</li>
 * </ol>
 * <b>补充说明：</><p>
 * <li>如果树形转列表，初始树形结构不包含指定级别的数据，处理方法：可以使用其他工具，然后新添加一个属性，如rootid、dictCode等，然后根据属性进行聚合，既可获取对应级别的数据列表</li>
 * <p />
 */
public class TreeUtils {
	
	private static final Logger log = LoggerFactory.getLogger(TreeUtils.class);
	
	/**
	 * 递归遍历查找树形结构中的符合条件的数据
	 * @param dirs 树形菜单列表
	 * @param func 查找节点的Function
	 * @return 找到的数据或null节点
	 */
	public static <T> T findNode(List<T> dirs, Function<T, T> func) {
		// Delegates with no template class and with excludeChild set to true, so the children
		// field name is excluded when the match is copied.
		return findNode(dirs, null, true, func);
	}

	/**
	 * 递归遍历查找树形结构中的符合条件的数据
	 * @param dirs 树形菜单列表
	 * @param clazz 对于节点实体类的Class
	 * @param func 查找节点的Function
	 * @return 找到的数据或null节点
	 */
	public static <T, E> T findNode(List<T> dirs, Class<E> clazz, Function<T, T> func) {
		return findNode(dirs, clazz, true, func);
	}
	
	/**
	 * 递归遍历查找树形结构中的符合条件的数据
	 * @param dirs 树形菜单列表
	 * @param excludeChild 是否排除子集属性值
     * @param func 查找节点的Function
     * @return 找到的数据或null节点
     */
	public static <T, E> T findNode(List<T> dirs, boolean excludeChild, Function<T, T> func) {
		return findNode(dirs, null, excludeChild, func);
	}

	/**
	 * 递归遍历查找树形结构中的符合条件的数据
	 * @param dirs 树形菜单列表
	 * @param clazz 对于节点实体类的Class
	 * @param excludeChild 是否排除子集属性值
	 * @param func 查找节点的Function
	 * @return 找到的数据或null节点
	 */
	@SuppressWarnings("unchecked")
	public static <T, E> T findNode(List<T> dirs, Class<E> clazz, boolean excludeChild, Function<T, T> func) {
		// Depth-first, pre-order search: each node is passed to func before its children, and the
		// first non-empty result ends the whole search. func returns the node to report, or null
		// to keep searching, so it serves as both test and selector. Checked exceptions, including
		// reflection failures, are wrapped in a RuntimeException.
		try {
			if (ConverterUtil.isEmpty(dirs)) {
				return null;
			}
			T findRet = null;
			Field childrenField = null;
			// Without a template class, the children field is the first @TreeChildren field on the
			// first node's class. If there is none, only the top-level list is searched.
			if (null == clazz) {
				List<Field> fieldArray = ConverterUtil.getAllFieldsByAnnotation(dirs.get(0).getClass(), TreeChildren.class);
				if (ConverterUtil.isNotEmpty(fieldArray)) {
					childrenField = fieldArray.get(0);
					childrenField.setAccessible(true);
				}
			} else {
				// With a template class, only the name of its @TreeChildren field is used, and it
				// is looked up among the node class's fields. When a name repeats, the merge
				// function keeps the first field.
				List<Field> fieldArray = ConverterUtil.getAllFieldsByAnnotation(clazz, TreeChildren.class);
				if (ConverterUtil.isNotEmpty(fieldArray)) {
					String nodeAttrName = fieldArray.get(0).getName();
					Field[] tarFields = ConverterUtil.getAllFields(dirs.get(0).getClass());
					Map<String, Field> nodeFieldMap = Lists.newArrayList(tarFields).stream().collect(Collectors.toMap(Field::getName, v -> v, (f1, f2) -> f1));
					childrenField = nodeFieldMap.get(nodeAttrName);
					if (ConverterUtil.isNotEmpty(childrenField)) {
						childrenField.setAccessible(true); 
					}
				}
			}
			for (T t : dirs) {
				T res = func.apply(t);
				
				if (ConverterUtil.isNotEmpty(res)) {
					// A new instance of the result's runtime class is filled by
					// ConverterUtil.copyProperties and returned in place of the tree node itself.
					// If instantiation fails, the exception is wrapped and rethrown.
					T ret = (T)res.getClass().newInstance();
					String exclude = "";
					// The children field name is excluded only when excludeChild is true and a
					// children field was found.
					if (excludeChild && ConverterUtil.isNotEmpty(childrenField)) {
						exclude = childrenField.getName();
					}
					ConverterUtil.copyProperties(res, ret, exclude);
					return ret;
				}
				
				if (ConverterUtil.isNotEmpty(childrenField)) {
					// Children are read from the original node t, not from func's result. A match
					// found deeper is returned straight up through every level of recursion.
					List<T> childList = (List<T>)childrenField.get(t);
					if (ConverterUtil.isNotEmpty(childList)) {
						findRet = findNode(childList, clazz, excludeChild, func);
					}
					if (ConverterUtil.isNotEmpty(findRet)) {
						return findRet;
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("error in TreeUtils.findNode", e);
		}
		return null;
	}
	
	/**
	 * 获取树形列表中特定level的节点集合
	 * @param dirs 树形结构
	 * @param level 指定的节点层级
	 * @return 返回对于level等级的节点集合
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> getLevList(List<T> dirs, int level) {
		// Collects every node whose @TreeLevel value equals level, in pre-order, and descends only
		// into nodes whose level is below it. For example, with level 2, a level-0 root is
		// searched, then its level-1 children, and their level-2 children are added without
		// looking further down.
		if (ConverterUtil.isNotEmpty(dirs)) {
			List<T> result = Lists.newArrayList();
			T node = dirs.get(0);
			Field anLevel = null, anChildren = null;
			// The level and children fields come from the first node's class only, so every node
			// must have those same fields. No template class is supported here.
			Field[] fields = ConverterUtil.getAllFields(node.getClass());
			for (Field field : fields) {
				field.setAccessible(true);
				if (ConverterUtil.isNotEmpty(field.getAnnotation(TreeLevel.class))) {
					anLevel = field;
				} 
				if (ConverterUtil.isNotEmpty(field.getAnnotation(TreeChildren.class))) {
					anChildren = field;
				}
			}
			// With no @TreeLevel field, the input list is returned unchanged instead of filtered.
			if (ConverterUtil.isEmpty(anLevel)) {
				return dirs;
			}
			try {
				for (T t : dirs) {
					// Each level value goes through ConverterUtil.toInteger. Any exception in this
					// loop makes the method return null instead of a partial list.
					int lev = ConverterUtil.toInteger(anLevel.get(t));
					if (lev == level) {
						result.add(t);
					}
					if (lev < level) {
						List<T> chList = getLevChildren(t, level, anLevel,anChildren);
						if (ConverterUtil.isNotEmpty(chList)) {
							result.addAll(chList);
						}
					}
				}
				return result;
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
	
	/**
	 * 递归获取子集中的level等级的节点集合
	 * @param ent 树形节点子集
	 * @param level 指定的节点层级
     * @return 返回level等级的节点集合
     */
	@SuppressWarnings("unchecked")
	private static <T> List<T> getLevChildren(T ent, int level, Field anLevel, Field anChildren) {
		// Repeats getLevList's loop for one node's children, recursing only while a child's level
		// is below the target. It returns null instead of an empty list when the node or its child
		// list is empty or reflection fails, and callers check for null before addAll.
		try {
			List<T> result = Lists.newArrayList();
			
			if (!ConverterUtil.isNotEmpty(ent)) {
				return null;
			}

			List<T> chList = (List<T>) anChildren.get(ent);
			if (!ConverterUtil.isNotEmpty(chList)) {
				return null;
			}
			
			for (T t : chList) {
				int lev = ConverterUtil.toInteger(anLevel.get(t));
				if (lev == level) {
					result.add(t);
				}
				if (lev < level) {
					List<T> subList = getLevChildren(t, level, anLevel,anChildren);
					if (ConverterUtil.isNotEmpty(subList)) {
						result.addAll(subList);
					}
				}
			}
			
			return result;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 树形结构转换列表<br/>
	 * 将treelist转换成list，默认使用@TreeChildren注解方法的children属性
	 * @param dirs treeList类型的集合
	 * @return list集合
	 */
	public static <T> List<T> treeToList(List<T> dirs) {
		// Delegates without a template class, so the node class's first @TreeChildren field is
		// used.
		return treeToList(dirs, null);
	}

	/**
	 * 树形结构指定属性转换列表<br/>
	 * @param dirs treeList类型的集合
	 * @param clazz 树形节点实体类的Class
	 * @return list集合
	 */
	@SuppressWarnings("unchecked")
	public static <T, E> List<T> treeToList(List<T> dirs,Class<E> clazz) {
		if (ConverterUtil.isEmpty(dirs)) {
			return null;
		}
		Field anChildren = null;
		
		// Unlike findNode, a missing children field is an error here: a RuntimeException naming
		// the class is thrown.
		if (null == clazz) {
			Class<?> nodeClazz = dirs.get(0).getClass();
			List<Field> childrenList = ConverterUtil.getAllFieldsByAnnotation(nodeClazz, TreeChildren.class);
			if (ConverterUtil.isEmpty(childrenList)) {
				throw new RuntimeException(nodeClazz + " is not contains @TreeChildren field");
			}
			
			anChildren = childrenList.get(0);
			anChildren.setAccessible(true);
		} else {
			// With a template class, the name of its @TreeChildren field must also exist on the
			// node class. When names repeat, the first field wins.
			Class<?> nodeClazz = dirs.get(0).getClass();
			List<Field> childrenList = ConverterUtil.getAllFieldsByAnnotation(clazz, TreeChildren.class);
			if (ConverterUtil.isEmpty(childrenList)) {
				throw new RuntimeException(clazz + " is not contains @TreeChildren field");
			}
			
			Field[] nodeFields = ConverterUtil.getAllFields(nodeClazz);
			Map<String, Field> nodeFieldMap = Lists.newArrayList(nodeFields).stream().collect(Collectors.toMap(Field::getName, v -> v, (f1, f2) -> f1));
			String nodeAttrName = childrenList.get(0).getName();
			anChildren = nodeFieldMap.get(nodeAttrName);
			if (null == anChildren) {
				throw new RuntimeException(nodeClazz + " is not contains [" + nodeAttrName + "] field");
			}
			anChildren.setAccessible(true);
		}
		
		List<T> result = Lists.newArrayList();
		try {
			for (T t : dirs) {
				// Each output element is a new instance of the first element's class, filled by
				// ConverterUtil.copyProperties with the children field name excluded. The flat
				// list therefore holds copies, not the tree nodes.
				T newEntity = (T)dirs.get(0).getClass().newInstance();
				ConverterUtil.copyProperties(t, newEntity, anChildren.getName());
				result.add(newEntity);
				
				List<T> childList = (List<T>) anChildren.get(t);
				if (ConverterUtil.isNotEmpty(childList)) {
					// Each subtree is appended right after its parent, giving pre-order. For
					// example, root A with children B and C, where B has child D, flattens to A,
					// B, D, C.
					List<T> childResult = treeToList(childList, clazz);
					result.addAll(childResult);
				}
			}
		} catch (Exception e) {
			// Reflection and instantiation failures are logged and rethrown wrapped. The
			// missing-field exceptions above are thrown before this try, so they are not logged.
			log.error("exception in treeToList", e);
			throw new RuntimeException("error in TreeUtils.treeToList", e);
		}
		return result;
	}

	/**
	 * 列表转换为树形结构<br/>
	 * 将list转换成treelist，默认使用@TreeChildren注解方法的children属性
	 * @param dirs 对象列表
	 * @return 树形列表
	 */
	public static <T> List<T> listToTree(List<T> dirs) {
		// Delegates without a template class, so every Tree* annotation is read from the first
		// node's class.
		return listToTree(dirs, null);
	}

	/**
	 * 列表转换为树形结构指定属性<br/>
	 * @param dirs 对象列表
	 * @param clazz 树形节点实体类的Class
	 * @return 树形列表
	 */
	@SuppressWarnings("unchecked")
	public static <T, E> List<T> listToTree(List<T> dirs,Class<E> clazz) {
		// Builds the tree in place: the input objects get their level, parent and children fields
		// set, and only the roots are returned. Empty input is returned as it is.
		Field anId = null, anPid = null, anLevel = null, anSort = null, anParent = null, anChildren = null;
		Comparator<T> comparator = null;
		try {
			if (!ConverterUtil.isNotEmpty(dirs)) {
				return dirs;
			}
	
			// 获取相应注解标注的方法的Field类型
			if (null == clazz) {
				T node = dirs.get(0);
				// A @TreeComparator on the node class names a comparator class, which is
				// instantiated here. It takes priority over @TreeSort.
				TreeComparator customComp = node.getClass().getAnnotation(TreeComparator.class);
				if (null != customComp) {
					comparator = (Comparator<T>) customComp.value().newInstance();
				}
				
				// If several fields carry the same annotation, the last one scanned is used.
				Field[] fields = ConverterUtil.getAllFields(node.getClass());
				for (Field field : fields) {
					field.setAccessible(true);
					if (ConverterUtil.isNotEmpty(field.getAnnotation(TreeId.class))) {
						anId = field;
					}
					if (ConverterUtil.isNotEmpty(field.getAnnotation(TreePid.class))) {
						anPid = field;
					}
					if (ConverterUtil.isNotEmpty(field.getAnnotation(TreeLevel.class))) {
						anLevel = field;
					}
					if (ConverterUtil.isNotEmpty(field.getAnnotation(TreeSort.class))) {
						anSort = field;
					}
					if (ConverterUtil.isNotEmpty(field.getAnnotation(TreeParent.class))) {
						anParent = field;
					}
					if (ConverterUtil.isNotEmpty(field.getAnnotation(TreeChildren.class))) {
						anChildren = field;
					}
				}
			} else {
				T node = dirs.get(0);
				Class<?> nodeClazz = node.getClass();
				
				// With a template class, the comparator and all annotations are read from clazz.
				// Each annotated field is mapped by name to the node class's field, and a name the
				// node class lacks leaves that field null.
				TreeComparator customComp = clazz.getAnnotation(TreeComparator.class);
				if (null != customComp) {
					comparator = (Comparator<T>) customComp.value().newInstance();
				}
				
				Field[] fields = ConverterUtil.getAllFields(clazz);
				Field[] nodeFields = ConverterUtil.getAllFields(nodeClazz);
				Map<String, Field> nodeFieldMap = Lists.newArrayList(nodeFields).stream().collect(Collectors.toMap(Field::getName, v -> v, (f1, f2) -> f1));
				for (Field field : fields) {
					String fieldName = field.getName();
					if (ConverterUtil.isNotEmpty(field.getAnnotation(TreeId.class))) {
						anId = nodeFieldMap.get(fieldName);
						if (null != anId) {
							anId.setAccessible(true);
						}
					} 
					if (ConverterUtil.isNotEmpty(field.getAnnotation(TreePid.class))) {
						anPid = nodeFieldMap.get(fieldName);
						if (null != anPid) {
							anPid.setAccessible(true);
						}
					} 
					if (ConverterUtil.isNotEmpty(field.getAnnotation(TreeLevel.class))) {
						anLevel = nodeFieldMap.get(fieldName);
						if (null != anLevel) {
							anLevel.setAccessible(true);
						}
					} 
					if (ConverterUtil.isNotEmpty(field.getAnnotation(TreeSort.class))) {
						anSort = nodeFieldMap.get(fieldName);
						if (null != anSort) {
							anSort.setAccessible(true);
						}
					} 
					if (ConverterUtil.isNotEmpty(field.getAnnotation(TreeParent.class))) {
						anParent = nodeFieldMap.get(fieldName);
						if (null != anParent) {
							anParent.setAccessible(true);
						}
					} 
					if (ConverterUtil.isNotEmpty(field.getAnnotation(TreeChildren.class))) {
						anChildren = nodeFieldMap.get(fieldName);
						if (null != anChildren) {
							anChildren.setAccessible(true);
						}
					}
				}
			}
			
			// Throws when ConverterUtil.isNotEmpty rejects these four fields. Level and sort may
			// stay null, because later code checks them before use.
			if (!ConverterUtil.isNotEmpty(anId, anPid, anParent, anChildren)) {
				throw new RuntimeException("The TreeId,TreePid,TreeParent,TreeChildren must be not null");
			}
			
			// @TreeSort is used only when no @TreeComparator was given. With neither, roots and
			// children keep their input order.
			if (null == comparator && ConverterUtil.isNotEmpty(anSort)) {
				comparator = new TreeCompartor<T>(anSort);
			}
			
			List<T> roots = findRoots(dirs, anId, anPid, anLevel, comparator);
			List<T> notRoots = (List<T>) CollectionUtils.subtract(dirs, roots);
			
			if (ConverterUtil.isNotEmpty(roots)) {
				for (T root : roots) {
					// Children are attached only when some are found, so a leaf root keeps
					// whatever its children field already held.
					List<T> tmpChildren = findChildren(root, notRoots, anId, anPid, anLevel, anParent, anChildren, comparator);
					if (ConverterUtil.isNotEmpty(tmpChildren)) {
						anChildren.set(root, tmpChildren);
					}
				}
			}
			
			return roots;
		} catch (Exception e) {
			// Also rewraps the missing-field RuntimeException thrown above.
			throw new RuntimeException("error in TreeUtils.listToTree", e);
		}
	}

	/**
	 * 查找根节点
	 * @param allTreeNodes 所有节点
	 * @param anId 节点id所在的Field
	 * @param anPid 节点父节点id所在的Field
	 * @param anLevel 节点层级所在的Field
	 * @return 树结构中的根节点
	 */
	public static <T> List<T> findRoots(List<T> allTreeNodes,
			Field anId, Field anPid, Field anLevel,
			Comparator<T> comparator) {
		// A node is a root when its parent id is empty or matches the id of no node in the list,
		// so nodes whose parent is absent also become roots. For example, ids 1, 2 and 3 with
		// parent ids null, 1 and 9 give roots 1 and 3. Every pair of nodes is compared, so the
		// cost grows with the square of the list size.
		List<T> results = new ArrayList<T>();
		try {
			for (T node : allTreeNodes) {
				boolean isRoot = true;
				for (T comparedOne : allTreeNodes) {
					Object nodePid = anPid.get(node);
					if (ConverterUtil.isNotEmpty(nodePid) && nodePid.equals(anId.get(comparedOne))) {
						isRoot = false;
						break;
					}
				}
				if (isRoot) {
					if (ConverterUtil.isNotEmpty(anLevel)) {
						// Roots are set to level 0, and findChildren adds one per generation from
						// there.
						anLevel.set(node, 0);
					}
					results.add(node);
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("error in TreeUtils.findRoots", e);
		}
		
		if (ConverterUtil.isNotEmpty(comparator)) {
			Collections.sort(results, comparator);
		}
		
		return results;
	}
	
	/**
	 * 递归查找子节点
	 * @param root 根节点
	 * @param allTreeNodes 所有节点
	 * @param anId 节点id所在的Field
	 * @param anPid 节点父节点id所在的Field
	 * @param anLevel 节点层级所在的Field
	 * @param anParent 节点父节点所在的Field
	 * @param anChildren 节点子节点list所在的Field
	 * @return 子节点list集合
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> findChildren(T root, List<T> allTreeNodes,
			Field anId, Field anPid, Field anLevel, Field anParent, Field anChildren, Comparator<T> comparator) {
		// Direct children are the nodes whose parent id equals root's id. Each one gets its parent
		// field set to root and its level set to root's level plus one, so a child of a level-0
		// root gets level 1. The matched children are then removed from the pool before recursing,
		// so deeper calls scan a smaller list.
		List<T> children = new ArrayList<T>();
		try {
			for (T comparedOne : allTreeNodes) {
				Object onePid = anPid.get(comparedOne);
				if (ConverterUtil.isNotEmpty(onePid) && onePid.equals(anId.get(root))) {
					anParent.set(comparedOne, root);
					if (ConverterUtil.isNotEmpty(anLevel)) {
						anLevel.set(comparedOne, ConverterUtil.toInteger(anLevel.get(root)) + 1);
					}
					children.add(comparedOne);
				}
			}
			List<T> notChildren = (List<T>) CollectionUtils.subtract(allTreeNodes, children);
			if (ConverterUtil.isNotEmpty(children)) {
				for (T child : children) {
					// Every child recurses over the same notChildren pool, and its own children
					// are attached only when some are found.
					List<T> tmpChildren = findChildren(child, notChildren, anId, anPid, anLevel, anParent, anChildren, comparator);
					if (ConverterUtil.isNotEmpty(tmpChildren)) {
						anChildren.set(child, tmpChildren);
					}
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("error in TreeUtils.findChildren", e);
		}
		
		// Children are sorted after their subtrees are built. With no comparator, they keep the
		// pool's order.
		if (ConverterUtil.isNotEmpty(comparator)) {
			Collections.sort(children, comparator);
		}
		
		return children;
	}
	
}
