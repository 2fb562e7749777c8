/*
 * Upgrades a stored Realm schema through the dynamic schema API. Version 0 gains a Message class,
 * version 1 adds publication fields to the existing Favorite and a topic to Article, and version 2
 * gains InsertLastReaded.
 */
package it.taldelix.android.realm;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Realm migration where each branch adds what a schema at that version lacks. The branches run in
 * sequence, so one call applies every step from oldVersion onward.
 */
public class RealmUpdateSchema implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        if (oldVersion == 0) {

            schema.create("Message")
                    .addField("messageId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("date", String.class)
                    .addField("preview", String.class)
                    .addField("subject", String.class)
                    .addField("body", String.class)
                    .addField("readed", boolean.class);
            // The bump makes the next if match, so a store at version 0 also receives the version
            // 1 and 2 changes in this same call.
            oldVersion++;
        }
        if (oldVersion == 1) {
            // Favorite and Article are fetched, not created, so they must already exist in a
            // version 1 schema for these fields to be added.
            RealmObjectSchema favoriteObj = schema.get("Favorite");
            favoriteObj.addField("dateDescription", String.class);
            favoriteObj.addField("newspaper", String.class);
            favoriteObj.addField("edition", String.class);
            favoriteObj.addField("issue", String.class);

            RealmObjectSchema articleObj = schema.get("Article");
            articleObj.addField("topic", String.class);
            oldVersion++;
        }
        // No increment follows this branch because no later step reads oldVersion. A new step
        // would need oldVersion++ here first. Unlike Message, this primary key is also REQUIRED,
        // so uniqueId cannot be null.
        if (oldVersion == 2) {
            schema.create("InsertLastReaded")
                    .addField("uniqueId", String.class, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                    .addField("newspaper", String.class)
                    .addField("edition", String.class)
                    .addField("issue", String.class)
                    .addField("description", String.class)
                    .addField("cover", String.class)
                    .addField("page", int.class)
                    .addField("timestamp", long.class);
        }
    }
}
