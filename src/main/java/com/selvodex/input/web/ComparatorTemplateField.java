/*
 * Orders TemplateField objects by ascending getCol value, so lower columns sort first; a null
 * column throws when unboxed.
 */
package com.selvodex.input.web;

import com.selrovan.input.model.TemplateField;

import java.util.Comparator;

/**
 * 自定义比较排序方法
 * 
 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
 */
class ComparatorTemplateField implements Comparator<TemplateField>{
	@Override
	public int compare(TemplateField f1, TemplateField f2) {
	Integer id1 = f1.getCol();
	Integer id2 = f2.getCol();
	return id1-id2;//升序
	}
	
	}
