package com.telmetor.modules.e_quality_inspection.activity

/**
 * The contents adapter of one business item on the score screen, as the rows of each content see
 * it: the item adapter (and through it the screen) and the item's position.
 */
interface TaskContentBinder {
    val adapter: ScoreItemAdapter
    /**
     * The item's index in adapter, not the index of a content row.
     */
    val position1: Int
}
