/*
 * Serializable classification inside a patrol template that holds its inspect entries and links
 * back to the template through patrolTemplateId.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;
import java.util.List;

public class PatrolPositionClassify implements Serializable {
	private static final long serialVersionUID = 4909352430198572081L;

	public long id;

	public long patrolTemplateId;

	public String classify;

	public List<PatrolPositionInspect> inspects;
}
