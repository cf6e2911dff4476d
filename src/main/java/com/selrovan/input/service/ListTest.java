/*
 * Reflection check that loads the Person class by name and reads its public and declared fields.
 */
package com.selrovan.input.service;

public class ListTest {
	public static void main(String[] args) throws ClassNotFoundException {
		Class clazz = Class.forName("com.selrovan.input.service.Person");
		System.out.println(clazz.getFields());
		clazz.getDeclaredFields();
	}
}
