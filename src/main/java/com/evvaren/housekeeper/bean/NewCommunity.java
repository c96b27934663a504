package com.evvaren.housekeeper.bean;

import java.io.Serializable;

/**
 * A node of the company/community tree (a community or a staging under it), as the tree is
 * cached under the current community's id.
 */
public class NewCommunity implements Serializable {
    public Long id;
    public String label;
    public Long parentId;
}
