/*
 * Serializable patrol module keyed by nullable Long ids that groups its classifications, each of
 * which lists its own inspect entries.
 */
package com.evvaren.housekeeper.bean;

import java.io.Serializable;
import java.util.List;

public class PatrolModule implements  Serializable {
	private static final long serialVersionUID = 5934250877875406726L;
	public Long id;
	public Long companyId;
	public Long communityId;
	public String name;
	public int status;
	public int record;
	/**
	 * Primitive, so an absent value reads as 0.
	 */
	public long patrolTypeId;
	public List<PatrolPositionClassify> classifys;
}
