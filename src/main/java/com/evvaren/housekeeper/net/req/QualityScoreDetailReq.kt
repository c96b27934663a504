/*
 * Is itself a mutable list of QualityScoreDetailRes items, because it extends ArrayList and adds
 * no members.
 */
package com.evvaren.housekeeper.net.req

import com.evvaren.housekeeper.net.res.QualityScoreDetailRes

class QualityScoreDetailReq : ArrayList<QualityScoreDetailRes>()
