package com.evvaren.housekeeper.bean.emergencies;

import java.io.Serializable;

/**
 * The emergency settings of a community.
 */
public class GetByCommunity implements Serializable {
}
