/*
 * Is itself a mutable list of QualityTaskDetailRes.InspectList items, because it extends ArrayList
 * and adds nothing.
 */
package com.evvaren.housekeeper.net.req

import com.evvaren.housekeeper.net.res.QualityTaskDetailRes

class QualityTaskDetailReq : ArrayList<QualityTaskDetailRes.InspectList>()
