package com.telmetor.modules.e_quality_inspection.activity

/**
 * The contents adapter of one business item on the rectification screen, as the rows of each
 * content see it: the item adapter (and through it the screen) and the item's position.
 */
interface ScoreItemConvertLambda {
    val adapter: BusinessItemAdapter
    /**
     * Index of the business item whose contents these rows show.
     */
    val position1: Int
}
