package com.telmetor.modules.e_quality_inspection.data.res

/**
 * Open container that only namespaces the nested response types. It holds no state, so the data
 * classes nest inside it to keep the report tree in one file.
 */
open class Res{

		/**
		 * The report is a strict tree of Res.ReportDetail, then TaskSpecialty, then
		 * TaskSpecialtyItem, then TaskContent, then its images and found problems.
		 */
		data class ReportDetail(
			// 质量巡检主体报告
			val activatedReportCheckTime: String,
			val assignStatus: Long,
			val couldGenerateReport: Boolean,
			// 业委会
			val ownerCommitteCheckOpinion: String,
			val ownerCommitteCheckTime: String,
			val ownerCommitteCheckUserId: String,
			val ownerCommitteCheckUserName: String,
			val qualityCheckSign: String,
			val taskSpecialtyList: List<TaskSpecialty>
		){
			data class TaskSpecialty(
				val checkResult: String,
				val id: String,
				// 专业分项检查情况list
				val taskSpecialtyItemList: List<TaskSpecialtyItem>,
				val taskSpecialtyName: String
			){
				data class TaskSpecialtyItem(
					val specialtyItemId: String,
					val specialtyItemName: String,
					// 巡检内容list
					val taskContentList: List<TaskContent>,
					val totalCheckResult: String,
					val handleStatus: Int,
					val totalScore: String
				){
					/**
					 * Only the three list fields have defaults, empty and mutable, so they can be
					 * left out when a TaskContent is built. They can also be changed in place
					 * after it is built. Scores stay as String, so any sum needs parsing first.
					 */
					data class TaskContent(
						val checkComment: String,
						// 巡检内容的图片list
						val checkImageList: MutableList<CheckImage> = mutableListOf(),
						val checkResult: String,
						val checkStatus: Int,
						val checkTime: String,
						val checkUserId: String,
						val checkUserName: String,
						val handleComment: String,
						// 巡检内容的处理图片
						val handleImageList: MutableList<Any> = mutableListOf(),
						val handleStatus: Int,
						val handleTime: String,
						val handleUserId: String,
						val handleUserName: String,
						val id: String,
						// 扣分项的扣分
						val score: String,
						// 标准内容str
						val standardContent: String,
						// 检查出的问题list
						val taskContentInspectList: MutableList<TaskContentInspect> = mutableListOf(),
						val taskSpecialtyId: String
					) {
						data class CheckImage(
							val fileId: String,
							val fileUrl: String,
							val id: String,
							val taskContentId: String,
							val type: String
						)

						data class TaskContentInspect(
							val id: String,
							val inspectInfo: String,
							val seqNo: String,
							val standardContentInspectId: String,
							val taskContentId: String
						)
					}
				}
			}
		}
	}
