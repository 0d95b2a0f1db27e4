/*
 * Declares the Room database with one abstract accessor per DAO, together with the file name it is
 * stored under. Callers take the shared instance from the companion and then ask it for a DAO. The
 * sync jobs do this with AppDatabase.Companion.getInstance(context) followed by lectureGroupDao()
 * or myLectureDao(), inside runInTransaction.
 */
package ir.cylabex.app.model.db

import ir.cylabex.app.model.db.audiobook.AudioBookDao
import ir.cylabex.app.model.db.base.BaseDatabase
import ir.cylabex.app.model.db.base.DatabaseInstanceBuilder
import ir.cylabex.app.model.db.book.BookDao
import ir.cylabex.app.model.db.book.BookIndexDao
import ir.cylabex.app.model.db.book.BookPageDao
import ir.cylabex.app.model.db.book.NoteDao
import ir.cylabex.app.model.db.bookreadtime.BookReadTimeDao
import ir.cylabex.app.model.db.bookstate.BookStateDao
import ir.cylabex.app.model.db.course.MyCourseDao
import ir.cylabex.app.model.db.download.DownloadDao
import ir.cylabex.app.model.db.filename.FileNameDao
import ir.cylabex.app.model.db.lecturegroup.LectureGroupDao
import ir.cylabex.app.model.db.match.MyMatchDao
import ir.cylabex.app.model.db.myaudiobook.MyAudioBookDao
import ir.cylabex.app.model.db.mybook.MyBookDao
import ir.cylabex.app.model.db.mylecture.MyLectureDao

/**
 * File name of the app's database, under the app's databases folder.
 */
val DATABASE_NAME = "app_database"

/**
 * The app's Room database; AppDatabase_Impl supplies the DAOs. The companion builds one shared
 * instance: AppDatabase.getInstance(context).
 */
abstract class AppDatabase : BaseDatabase() {

    abstract fun bookDao(): BookDao

    abstract fun bookIndexDao(): BookIndexDao

    abstract fun bookPageDao(): BookPageDao

    abstract fun bookNoteDao(): NoteDao

    abstract fun myBookDao(): MyBookDao

    /**
     * Implemented by AudioBookDao_Impl, which reads and writes the audioBook table.
     */
    abstract fun audioBookDao(): AudioBookDao

    abstract fun myAudioBookDao(): MyAudioBookDao

    /**
     * AllLectureSyncJob inserts every fetched group through this DAO in one transaction.
     */
    abstract fun lectureGroupDao(): LectureGroupDao

    /**
     * LectureHistoryJob inserts every history lecture through this DAO in one transaction.
     */
    abstract fun myLectureDao(): MyLectureDao

    abstract fun downloadDao(): DownloadDao

    abstract fun myMatchDao(): MyMatchDao

    abstract fun myCourseDao(): MyCourseDao

    abstract fun bookStateDao(): BookStateDao

    abstract fun fileNameDao(): FileNameDao

    abstract fun bookReadTimeDao(): BookReadTimeDao

    /**
     * getInstance is inherited from DatabaseInstanceBuilder, which the companion extends; Java
     * code reaches it as AppDatabase.Companion.
     */
    companion object : DatabaseInstanceBuilder()
}
