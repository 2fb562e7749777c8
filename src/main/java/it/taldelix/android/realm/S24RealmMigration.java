package it.taldelix.android.realm;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Class to manage migration from old versions of schema to the most updated
 * Schema changes:
 * 1) from version 0 to version 1 is created table Message
 * 2) from version 1 to version 2 is added fields to table Favorite (dateDescription, newspaper, edition, issue)
 * 3) from version 2 to version 3 is created table InsertLastReaded
 * 4) from version 3 to version 4 is added field to table Article (topic)
 */

public class S24RealmMigration implements RealmMigration {

    /**
     * Must equal the highest version migrate reaches; raising it needs a matching step below.
     */
    public static final long REALM_SCHEMA_VERSION = 4;

    /**
     * Steps run in order, and each increments oldVersion, so a version 0 realm passes through
     * every step in one call.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // version = 0
        if (oldVersion == 0) {
            schema.create("Message")
                    .addField("messageId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("date", String.class)
                    .addField("preview", String.class)
                    .addField("subject", String.class)
                    .addField("body", String.class)
                    .addField("readed", boolean.class);
            oldVersion++;
        }
        // version = 1
        if (oldVersion == 1) {
            RealmObjectSchema favoritesSchema = schema.get("Favorite");
            // If Favorite is absent, its fields are skipped but the version still advances.
            if(favoritesSchema != null) {
                favoritesSchema.addField("dateDescription", String.class);
                favoritesSchema.addField("newspaper", String.class);
                favoritesSchema.addField("edition", String.class);
                favoritesSchema.addField("issue", String.class);
            }
            oldVersion++;
        }
        // version = 2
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
            oldVersion++;
        }
        // version <= 3
        if (oldVersion <= 3) {
            RealmObjectSchema articleSchema = schema.get("Article");

            if(articleSchema != null && !articleSchema.hasField("topic")) {
                // Existing Article rows get an empty topic rather than null.
                articleSchema.addField("topic", String.class).transform(obj -> obj.set("topic", ""));
            }
        }
    }
}
