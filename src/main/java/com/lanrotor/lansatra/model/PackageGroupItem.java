package com.lanrotor.lansatra.model;

import java.util.List;

/**
 * A titled group of packages shown as one section of the package list.
 */
public class PackageGroupItem {
	private String name;
	private List<PackageItem> children;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<PackageItem> getChildren() {
		return children;
	}

	public void setChildren(List<PackageItem> children) {
		this.children = children;
	}
}
