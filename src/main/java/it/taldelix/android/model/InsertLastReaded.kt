/*
 * Realm-persisted record of the last-read position within a newspaper edition. It stores the
 * issue, page, timestamp and cover.
 */
package it.taldelix.android.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

/**
 * Realm requires the class and its properties to be open and needs a no-argument constructor.
 */
open class InsertLastReaded() : RealmObject(), Serializable {

    @PrimaryKey
    open var uniqueId: String = ""
    open var issue: String? = null
    open var description: String? = null
    open var edition: String? = ""
    open var timestamp: Long = 0
    open var page: Int = 1
    open var newspaper: String? = ""
    open var cover: String? = null

    constructor(newspaper: String, edition: String) : this() {
        page = 1
        this.newspaper = newspaper
        this.edition = edition
        // The primary key joins newspaper and edition with no separator. For example, "S24" and
        // "NAZ" give "S24NAZ", so each pair maps to one record.
        this.uniqueId = "$newspaper$edition"
    }
}
