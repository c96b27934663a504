/*
 * Groups a list of Inspect items under a classify label, an id and a patrol template id.
 */
package com.telmetor.modules.double_sign.net.req

data class Classify(
  val classify: String,
  val id: Int,
  val inspects: List<Inspect>,
  val patrolTemplateId: Int
)
