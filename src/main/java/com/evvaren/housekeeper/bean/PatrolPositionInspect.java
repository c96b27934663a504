/*
 * Serializable inspect entry with its result and result description, linked to a classification by
 * templateClassifyId and carrying a sequence number.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;

public class PatrolPositionInspect implements Serializable {
	private static final long serialVersionUID = -4977533888304218755L;
	public Long id;
	public Long templateClassifyId;
	public String inspect;
	public String result;
	public String resultDescribe;
	public int sequence;
}
