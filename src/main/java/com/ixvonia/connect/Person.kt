/*
 * Holds the name, age and job of each test response element.
 */
package com.ixvonia.connect

data class Person(val name: String,val age: Int,val job: String);
