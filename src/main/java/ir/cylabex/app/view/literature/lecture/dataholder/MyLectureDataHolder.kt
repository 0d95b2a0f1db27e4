/*
 * Pairs a saved lecture entity with mutable download status; as a data class, replacing
 * downloadInfo also changes equality.
 */
package ir.cylabex.app.view.literature.lecture.dataholder

import com.aminography.primeadapter.PrimeDataHolder

import ir.cylabex.app.logic.download.DownloadInfo
import ir.cylabex.app.model.db.mylecture.MyLectureEntity

data class MyLectureDataHolder(
        val myLectureEntity: MyLectureEntity,
        var downloadInfo: DownloadInfo
) : PrimeDataHolder()
