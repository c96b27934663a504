/*
 * Nested data holders: one groups a string list with two lists of titled image-URL groups.
 */
package com.telmetor.modules.e_quality_inspection.data

class Model {


    data class RectifyContent(var bjConten: List<String>, var scoreConten: List<Img>, var rectifyConten: List<Img>)
    data class Img(var title: String, var imgUrl: List<String>)
}
