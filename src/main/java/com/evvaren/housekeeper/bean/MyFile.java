/*
 * Serializable pair holding a file's URL and its id, both as strings.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;

public class MyFile implements Serializable {
	private static final long serialVersionUID = -4616984066806414849L;
	public String url;
	public String id;
}
