/*
 * Packs several unrelated roles into one object whose data and size fields change meaning with the
 * constructor. The roles are a 37-slot TileView array with its entry count, a growable LongArray
 * with a fill count, a visited set with a depth limit for serialize, a scratch buffer with a byte
 * total for readVarInt, a route list with a cursor, a lazily fetched codec array with its list
 * kind, and a ConfigMode for build. Game searches call loadStack first, which swaps data for a
 * player's PagedLayout, and they read GameHelper's shared piles. createTables and validateSchema
 * describe the same seven tables. Each method casts data to its own form, so that form must match
 * the constructor used.
 */
package app.ads

import android.media.MediaCodecInfo
import android.media.MediaCodecList

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.WorkDatabase_Impl

import com.facebook.appevents.q_2

import io.sentry.ILogger
import io.sentry.SentryLevel

import app.core.PagedLayout
import app.core.GameHelper
import app.core.TileView

import bytes.ScratchBuffer

import codec.CodecListSource

import config.Config
import config.ConfigMode

import engine.Component

import extract.InputReader

import net.ConnectionRoute

import java.io.IOException
import java.lang.reflect.Modifier
import java.net.InetAddress
import java.net.URI
import java.util.Arrays
import java.util.Calendar
import java.util.Currency
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray

/**
 * Shared holder whose meaning of [data] and [size] depends on the constructor that was used.
 */
open class CardPile : CodecListSource {
    /**
     * Its runtime type decides which methods work. The pile methods cast it to a TileView array,
     * the searches to the PagedLayout set by loadStack, getLongAt and nativePredict to a
     * LongArray, readVarInt to a ScratchBuffer, and serialize to a mutable set.
     */
    @JvmField
    var data: Any? = null

    /**
     * A counter whose role follows data: slot count, fill count, depth limit, cursor, codec list
     * kind or running byte total. It starts at 0 unless a constructor or init step sets it.
     */
    @JvmField
    var size: Int = 0

    /**
     * Kinds without a case in initForKind store q_2.SUCCESS in data and leave size at 0.
     */
    constructor(kind: Int) {
        initForKind(kind)
    }

    /**
     * Example: CardPile(16, 8) gives a serialize set that allows 16 objects on one path, while
     * CardPile(16, 0) gives an empty 16-slot LongArray with fill count 0.
     */
    constructor(size: Int, kind: Int) {
        initStorage(size, kind)
    }

    constructor(data: Component, size: Int) {
        this.data = data
        this.size = size
    }

    constructor(impl: WorkDatabase_Impl) {
        data = impl
        size = 12
    }

    /**
     * size starts at 0 and serves as the cursor for hasNext and next.
     */
    constructor(routes: ArrayList<ConnectionRoute>) {
        // The list is referenced, not copied, so routes appended to it later are still returned by
        // next().
        data = routes
    }

    constructor(size: Int, data: Array<Element>) {
        this.size = size
        this.data = data
    }

    /**
     * size becomes the MediaCodecList kind that the codec methods use.
     */
    constructor(first: Boolean, second: Boolean) {
        // data stays null here, which tells getCodecCount and getCodecInfoAt to fetch the codec
        // list on first use.
        size = if (!first && !second) 0 else 1
    }

    /**
     * The static helpers read GameHelper's shared game state, so their answers depend on what the
     * rest of the game last stored there, such as the piles, the stacks and the trump suit in
     * emptyKey.
     */
    companion object {
        /**
         * Number of second-pile slots, 0..11, that containsGroup and findIndexBefore scan. The
         * pile arrays themselves hold 37 slots.
         */
        private const val TOTAL_KEY_SLOTS = 12

        /**
         * Counts the loaded stacks that hold tiles; in reversed mode the result depends on the hint index.
         */
        @JvmStatic
        fun countActiveStacks(): Int {
            // Any throwable is logged and the count reached so far is returned. So in normal mode
            // a failure at the third stack can still yield 2.
            var stackCount = 0
            try {
                // In reversed mode the loaded flags are not checked. Hint 1 or 3 looks at stacks
                // two and four, and hint 2 or 4 at stacks one and three. The result is 3 when both
                // stacks hold tiles, else 2, and any other hint gives 0.
                if (GameHelper.teamPlay) {
                    when (GameHelper.hintIndex) {
                        1, 3 -> {
                            if (GameHelper.stackTwo.getCount() > 0 && GameHelper.stackFour.getCount() > 0) stackCount = 1
                            return 2 + stackCount
                        }
                        2, 4 -> {
                            if (GameHelper.stackOne.getCount() > 0 && GameHelper.stackThree.getCount() > 0) stackCount = 1
                            return 2 + stackCount
                        }
                        else -> {
                            return stackCount
                        }
                    }
                }
                // Normal mode counts each loaded, non-empty stack, so the result lies in 0..4.
                val stack1 = GameHelper.stackOne
                // Example: stack one loaded with tiles, stack two loaded but empty, stack three
                // loaded with tiles and stack four not loaded give 2.
                if (stack1.loaded && stack1.getCount() > 0) stackCount++
                val stack2 = GameHelper.stackTwo
                if (stack2.loaded && stack2.getCount() > 0) stackCount++
                val stack3 = GameHelper.stackThree
                if (stack3.loaded && stack3.getCount() > 0) stackCount++
                val stack4 = GameHelper.stackFour
                if (stack4.loaded && stack4.getCount() > 0) stackCount++
            } catch (t: Throwable) {
                GameHelper.logDebug("L1_CP", t.message)
            }
            return stackCount
        }

        /**
         * Returns a numeric value between 0 and 3 after dividing by 4, or -1 outside 0..35.
         */
        @JvmStatic
        fun mod4(value: Int): Int {
            // Two invalid values both give -1, so comparing their suits reports a match.
            var result = -1
            // Example: 13 gives 1. Slots 0..35 give suits 0..3, and the -1 for other values never
            // equals one of them.
            if (value > -1 && value < 36) {
                try {
                    result = value % 4
                } catch (t: Throwable) {
                    GameHelper.logDebug("L1_Mt", t.message)
                }
            }
            return result
        }

        /**
         * Returns true if the entry group is present in the first key slots of the second pile.
         */
        @JvmStatic
        fun containsGroup(value: Int): Boolean {
            // Returns false both when no slot matches and when reading the second pile throws.
            // Only the log tells the two cases apart.
            try {
                // Example: 13 is group 3, so any entry with slot 12..15 among pile slots 0..11
                // matches.
                val target: Int = toGroup(value)
                for (index in 0 until TOTAL_KEY_SLOTS) {
                    val entry: TileView? = GameHelper.secondPile.getEntry(index)
                    // Empty slots are skipped. An invalid value gives target -1, which matches any
                    // entry whose slot is also outside 0..35.
                    if (entry != null && target == toGroup(entry.slot)) return true
                }
            } catch (t: Throwable) {
                GameHelper.logDebug("L1_OT", t.message)
            }
            return false
        }

        /**
         * Returns the value divided by 4, or -1 outside 0..35.
         */
        @JvmStatic
        fun toGroup(value: Int): Int {
            var result = -1
            // Example: 13 gives 3 and 35 gives 8, so valid slots span groups 0..8.
            if (value > -1 && value < 36) {
                try {
                    // Four consecutive slots share a quotient, so 12..15 all give 3. The range
                    // check keeps negatives out, so results stay in 0..8.
                    result = value / 4
                } catch (t: Throwable) {
                    GameHelper.logDebug("L1_V", t.message)
                }
            }
            return result
        }

        /** Create tables for data integrity.  */
        @JvmStatic
        fun createTables(db: SupportSQLiteDatabase) {
            // IF NOT EXISTS lets this run on a database that already has some of the tables.
            // SQLite checks foreign keys when rows are written, so Dependency may name WorkSpec
            // before WorkSpec is created.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, "
                        + "`prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, "
                        + "`prerequisite_id`), "
                        + "FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE "
                        + "CASCADE ON DELETE CASCADE , "
                        + "FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE "
                        + "CASCADE ON DELETE CASCADE )"
            )
            // Each index follows its table because CREATE INDEX needs the table to exist. IF NOT
            // EXISTS also leaves an index that is already there.
            db.execSQL(
                ("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` "
                        + "(`work_spec_id`)")
            )
            db.execSQL(
                ("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` "
                        + "(`prerequisite_id`)")
            )
            // Of the 25 columns, only input_merger_class_name, required_network_type and
            // content_uri_triggers lack NOT NULL, and they are the three that validateSchema marks
            // false.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT "
                        + "NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, "
                        + "`input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT "
                        + "NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT "
                        + "NULL, `run_attempt_count` INTEGER NOT NULL, "
                        + "`backoff_policy` INTEGER NOT NULL, "
                        + "`backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT "
                        + "NULL, `minimum_retention_duration` INTEGER NOT NULL, "
                        + "`schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT "
                        + "NULL, `out_of_quota_policy` INTEGER NOT NULL, "
                        + "`required_network_type` INTEGER, "
                        + "`requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT "
                        + "NULL, `requires_battery_not_low` INTEGER NOT NULL, "
                        + "`requires_storage_not_low` INTEGER NOT NULL, "
                        + "`trigger_content_update_delay` INTEGER NOT NULL, "
                        + "`trigger_max_content_delay` INTEGER NOT NULL, "
                        + "`content_uri_triggers` BLOB, PRIMARY KEY(`id`))"
            )
            db.execSQL(
                ("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` "
                        + "(`schedule_requested_at`)")
            )
            db.execSQL(
                ("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` "
                        + "(`period_start_time`)")
            )
            // WorkTag, SystemIdInfo, WorkName and WorkProgress each point at WorkSpec(id) with
            // cascades, like Dependency. So when SQLite foreign keys are enabled, deleting or
            // re-keying a WorkSpec row deletes or updates their rows too.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT "
                        + "NULL, PRIMARY KEY(`tag`, `work_spec_id`), "
                        + "FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE "
                        + "ON DELETE CASCADE )"
            )
            db.execSQL(
                ("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` "
                        + "(`work_spec_id`)")
            )
            // work_spec_id is the whole primary key here, so each WorkSpec has at most one
            // SystemIdInfo row, and the key's own index serves lookups without a separate CREATE
            // INDEX.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, "
                        + "`system_id` INTEGER NOT NULL, "
                        + "PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES "
                        + "`WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )"
            )
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT "
                        + "NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), "
                        + "FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE "
                        + "ON DELETE CASCADE )"
            )
            db.execSQL(
                ("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` "
                        + "(`work_spec_id`)")
            )
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, "
                        + "`progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), "
                        + "FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE "
                        + "ON DELETE CASCADE )"
            )
            // Preference has no foreign key, and long_value may hold null.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` "
                        + "INTEGER, PRIMARY KEY(`key`))"
            )
            // validateSchema does not check room_master_table. This table only holds the identity
            // row written next.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                    + "identity_hash TEXT)")
            // INSERT OR REPLACE on id 42 keeps a single identity row, however often this runs.
            db.execSQL(
                ("INSERT OR REPLACE INTO room_master_table (id,identity_hash) "
                        + "VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
            )
        }
        /**
         * Validate that the table schemas in the database matches what is expected by Room.
         *
         * @param db The SQLite database.
         * @return A [RoomOpenHelper.ValidationResult] containing all the details of the database
         * schema mismatch.
         */
        @JvmStatic
        fun validateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
            // The primary-key positions follow the PRIMARY KEY clauses in createTables: 1 and 2 for
            // composite keys, 1 for a single key, and 0 elsewhere. The true or false argument
            // matches NOT NULL, so this method and createTables must change together.
            val _columnsDependency =
                HashMap<String, TableInfo.Column>(2)
            // The arguments are name, type, NOT NULL flag, primary-key position, default value and
            // a final 1 that every column here shares. work_spec_id and prerequisite_id take
            // positions 1 and 2, in the order of the composite key.
            _columnsDependency["work_spec_id"] =
                TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1)
            _columnsDependency["prerequisite_id"] =
                TableInfo.Column("prerequisite_id", "TEXT", true, 2, null, 1)
            // The two keys differ only in their column lists, which keeps them as separate members
            // of the set.
            val _foreignKeysDependency = HashSet<TableInfo.ForeignKey>(2)
            _foreignKeysDependency.add(
                TableInfo.ForeignKey("WorkSpec", "CASCADE",
                    "CASCADE", listOf("work_spec_id"), listOf("id")))
            _foreignKeysDependency.add(
                TableInfo.ForeignKey("WorkSpec", "CASCADE",
                    "CASCADE", listOf("prerequisite_id"), listOf("id")))
            // false marks the index as not unique, which matches the plain CREATE INDEX
            // statements.
            val _indicesDependency = HashSet<TableInfo.Index>(2)
            _indicesDependency.add(
                TableInfo.Index("index_Dependency_work_spec_id", false,
                    listOf("work_spec_id")))
            _indicesDependency.add(
                TableInfo.Index("index_Dependency_prerequisite_id", false,
                    listOf("prerequisite_id")))
            val _infoDependency = TableInfo("Dependency", _columnsDependency,
                _foreignKeysDependency, _indicesDependency)
            // Reads the columns, foreign keys and indices that the table actually has in db, to
            // compare them with the expected description.
            val _existingDependency = TableInfo.read(db, "Dependency")
            // The first table that does not match ends the check, and later tables are not
            // compared.
            if (_infoDependency != _existingDependency) {
                // The message names the table and model class, then prints both descriptions on
                // separate lines, so the differing parts can be compared.
                return RoomOpenHelper.ValidationResult(false,
                    "Dependency(androidx.work.impl.model.Dependency).\n"
                            + " Expected:\n" + _infoDependency + "\n"
                            + " Found:\n" + _existingDependency)
            }
            // Sized for the 25 columns of WorkSpec.
            val _columnsWorkSpec = HashMap<String, TableInfo.Column>(25)
            _columnsWorkSpec["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
            // Position 0 marks a column outside the primary key, and in WorkSpec only id holds
            // position 1.
            _columnsWorkSpec["state"] = TableInfo.Column("state", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["worker_class_name"] =
                TableInfo.Column("worker_class_name", "TEXT", true, 0, null, 1)
            _columnsWorkSpec["input_merger_class_name"] =
                TableInfo.Column("input_merger_class_name", "TEXT", false, 0, null, 1)
            _columnsWorkSpec["input"] = TableInfo.Column("input", "BLOB", true, 0, null, 1)
            _columnsWorkSpec["output"] = TableInfo.Column("output", "BLOB", true, 0, null, 1)
            _columnsWorkSpec["initial_delay"] =
                TableInfo.Column("initial_delay", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["interval_duration"] =
                TableInfo.Column("interval_duration", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["flex_duration"] =
                TableInfo.Column("flex_duration", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["run_attempt_count"] =
                TableInfo.Column("run_attempt_count", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["backoff_policy"] =
                TableInfo.Column("backoff_policy", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["backoff_delay_duration"] =
                TableInfo.Column("backoff_delay_duration", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["period_start_time"] =
                TableInfo.Column("period_start_time", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["minimum_retention_duration"] =
                TableInfo.Column("minimum_retention_duration", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["schedule_requested_at"] =
                TableInfo.Column("schedule_requested_at", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["run_in_foreground"] =
                TableInfo.Column("run_in_foreground", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["out_of_quota_policy"] =
                TableInfo.Column("out_of_quota_policy", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["required_network_type"] =
                TableInfo.Column("required_network_type", "INTEGER", false, 0, null, 1)
            _columnsWorkSpec["requires_charging"] =
                TableInfo.Column("requires_charging", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["requires_device_idle"] =
                TableInfo.Column("requires_device_idle", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["requires_battery_not_low"] =
                TableInfo.Column("requires_battery_not_low", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["requires_storage_not_low"] =
                TableInfo.Column("requires_storage_not_low", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["trigger_content_update_delay"] =
                TableInfo.Column("trigger_content_update_delay", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["trigger_max_content_delay"] =
                TableInfo.Column("trigger_max_content_delay", "INTEGER", true, 0, null, 1)
            _columnsWorkSpec["content_uri_triggers"] =
                TableInfo.Column("content_uri_triggers", "BLOB", false, 0, null, 1)
            // WorkSpec refers to no other table, so no foreign keys are expected. Every other
            // table here expects one or two keys pointing back to it.
            val _foreignKeysWorkSpec = HashSet<TableInfo.ForeignKey>(0)
            val _indicesWorkSpec = HashSet<TableInfo.Index>(2)
            _indicesWorkSpec.add(TableInfo.Index("index_WorkSpec_schedule_requested_at",
                false, listOf("schedule_requested_at")))
            _indicesWorkSpec.add(TableInfo.Index("index_WorkSpec_period_start_time",
                false, listOf("period_start_time")))
            val _infoWorkSpec = TableInfo("WorkSpec", _columnsWorkSpec, _foreignKeysWorkSpec,
                _indicesWorkSpec)
            val _existingWorkSpec =
                TableInfo.read(db, "WorkSpec")
            if (_infoWorkSpec != _existingWorkSpec) {
                return RoomOpenHelper.ValidationResult(false,
                    "WorkSpec(androidx.work.impl.model.WorkSpec).\n"
                            + " Expected:\n" + _infoWorkSpec + "\n"
                            + " Found:\n" + _existingWorkSpec)
            }
            val _columnsWorkTag = HashMap<String, TableInfo.Column>(2)
            // tag and work_spec_id take positions 1 and 2, the order of PRIMARY KEY(tag,
            // work_spec_id) in createTables.
            _columnsWorkTag["tag"] = TableInfo.Column("tag", "TEXT", true, 1, null, 1)
            _columnsWorkTag["work_spec_id"] =
                TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1)
            val _foreignKeysWorkTag = HashSet<TableInfo.ForeignKey>(1)
            _foreignKeysWorkTag.add(
                TableInfo.ForeignKey("WorkSpec", "CASCADE",
                    "CASCADE", listOf("work_spec_id"), listOf("id")))
            val _indicesWorkTag = HashSet<TableInfo.Index>(1)
            _indicesWorkTag.add(TableInfo.Index("index_WorkTag_work_spec_id",
                false, listOf("work_spec_id")))
            val _infoWorkTag = TableInfo("WorkTag", _columnsWorkTag, _foreignKeysWorkTag,
                _indicesWorkTag)
            val _existingWorkTag = TableInfo.read(db, "WorkTag")
            if (_infoWorkTag != _existingWorkTag) {
                return RoomOpenHelper.ValidationResult(false,
                    "WorkTag(androidx.work.impl.model.WorkTag).\n"
                            + " Expected:\n" + _infoWorkTag + "\n"
                            + " Found:\n" + _existingWorkTag)
            }
            val _columnsSystemIdInfo = HashMap<String, TableInfo.Column>(2)
            _columnsSystemIdInfo["work_spec_id"] =
                TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1)
            _columnsSystemIdInfo["system_id"] =
                TableInfo.Column("system_id", "INTEGER", true, 0, null, 1)
            val _foreignKeysSystemIdInfo = HashSet<TableInfo.ForeignKey>(1)
            _foreignKeysSystemIdInfo.add(
                TableInfo.ForeignKey("WorkSpec", "CASCADE",
                    "CASCADE", listOf("work_spec_id"), listOf("id")))
            // This must stay empty as long as createTables makes no index for SystemIdInfo.
            val _indicesSystemIdInfo = HashSet<TableInfo.Index>(0)
            val _infoSystemIdInfo = TableInfo("SystemIdInfo", _columnsSystemIdInfo,
                _foreignKeysSystemIdInfo, _indicesSystemIdInfo)
            val _existingSystemIdInfo = TableInfo.read(db, "SystemIdInfo")
            if (_infoSystemIdInfo != _existingSystemIdInfo) {
                return RoomOpenHelper.ValidationResult(false,
                    "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"
                            + " Expected:\n" + _infoSystemIdInfo + "\n"
                            + " Found:\n" + _existingSystemIdInfo)
            }
            val _columnsWorkName = HashMap<String, TableInfo.Column>(2)
            _columnsWorkName["name"] = TableInfo.Column("name", "TEXT", true, 1, null, 1)
            _columnsWorkName["work_spec_id"] =
                TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1)
            val _foreignKeysWorkName = HashSet<TableInfo.ForeignKey>(1)
            _foreignKeysWorkName.add(
                TableInfo.ForeignKey("WorkSpec", "CASCADE",
                    "CASCADE", listOf("work_spec_id"), listOf("id")))
            val _indicesWorkName = HashSet<TableInfo.Index>(1)
            _indicesWorkName.add(TableInfo.Index("index_WorkName_work_spec_id",
                false, listOf("work_spec_id")))
            val _infoWorkName = TableInfo("WorkName", _columnsWorkName, _foreignKeysWorkName,
                _indicesWorkName)
            val _existingWorkName = TableInfo.read(db, "WorkName")
            if (_infoWorkName != _existingWorkName) {
                return RoomOpenHelper.ValidationResult(false,
                    "WorkName(androidx.work.impl.model.WorkName).\n"
                            + " Expected:\n" + _infoWorkName + "\n"
                            + " Found:\n" + _existingWorkName)
            }
            val _columnsWorkProgress = HashMap<String, TableInfo.Column>(2)
            _columnsWorkProgress["work_spec_id"] =
                TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1)
            _columnsWorkProgress["progress"] =
                TableInfo.Column("progress", "BLOB", true, 0, null, 1)
            val _foreignKeysWorkProgress = HashSet<TableInfo.ForeignKey>(1)
            _foreignKeysWorkProgress.add(
                TableInfo.ForeignKey("WorkSpec", "CASCADE",
                    "CASCADE", listOf("work_spec_id"), listOf("id")))
            val _indicesWorkProgress = HashSet<TableInfo.Index>(0)
            val _infoWorkProgress = TableInfo("WorkProgress", _columnsWorkProgress,
                _foreignKeysWorkProgress, _indicesWorkProgress)
            val _existingWorkProgress = TableInfo.read(db, "WorkProgress")
            if (_infoWorkProgress != _existingWorkProgress) {
                return RoomOpenHelper.ValidationResult(false,
                    "WorkProgress(androidx.work.impl.model.WorkProgress).\n"
                            + " Expected:\n" + _infoWorkProgress + "\n"
                            + " Found:\n" + _existingWorkProgress)
            }
            val _columnsPreference = HashMap<String, TableInfo.Column>(2)
            // key is the single primary-key column, so it alone takes position 1.
            _columnsPreference["key"] = TableInfo.Column("key", "TEXT", true, 1, null, 1)
            _columnsPreference["long_value"] =
                TableInfo.Column("long_value", "INTEGER", false, 0, null, 1)
            val _foreignKeysPreference = HashSet<TableInfo.ForeignKey>(0)
            val _indicesPreference = HashSet<TableInfo.Index>(0)
            val _infoPreference = TableInfo("Preference", _columnsPreference,
                _foreignKeysPreference, _indicesPreference)
            val _existingPreference = TableInfo.read(db, "Preference")
            if (_infoPreference != _existingPreference) {
                return RoomOpenHelper.ValidationResult(false,
                    "Preference(androidx.work.impl.model.Preference).\n"
                            + " Expected:\n" + _infoPreference + "\n"
                            + " Found:\n" + _existingPreference)
            }
            // This is reached only when all seven tables match.
            return RoomOpenHelper.ValidationResult(true, null)
        }

        @JvmStatic
        fun create(): CardPile {
            // Kind 6 stores ConfigMode.DEFAULT, the form that build() expects.
            return CardPile(6)
        }
    }

    /**
     * Every case leaves size at 0, so after construction only data tells the kinds apart.
     */
    private fun initForKind(kind: Int) {
        when (kind) {
            // Kind 3 provides the scratch bytes that readVarInt peeks into.
            3 -> data = ScratchBuffer(8)
            // Kind 5 is a 32-slot LongArray for nativePredict and getLongAt.
            5 -> initStorage(32, 5)
            6 -> data = ConfigMode.DEFAULT
            // Kind 7 leaves data null with size 0, the same state that CardPile(false, false) has,
            // so the codec methods would fetch REGULAR_CODECS for it.
            7 -> size = 0
            11 -> {
                // The 37 slots hold 36 usable entries plus a last slot that the add methods never
                // write. removeEntry reads index shift + 1 up to 36, and countEntries stops before
                // that slot.
                data = arrayOfNulls<TileView>(37)
                size = 0
                clear()
            }
            12 -> {
                // data is set to null explicitly, which gives the same state as kind 7.
                data = null
                size = 0
            }
            else -> data = q_2.SUCCESS
        }
    }

    private fun initStorage(capacity: Int, kind: Int) {
        // Kind 8 keeps a visited set for serialize, with capacity as its depth limit. Any other
        // kind makes a LongArray of that capacity, with size 0 as the fill count.
        if (kind != 8) {
            // The array starts zeroed at full length, but getLongAt still treats it as empty until
            // nativePredict appends.
            data = LongArray(capacity)
            return
        }
        // Each object gets a fresh set, so two serializers never share their visited paths.
        data = HashSet<Any>()
        size = capacity
    }

    /**
     * Returns true while the route list has elements after the current position.
     */
    fun hasNext(): Boolean {
        // Example: with three routes, a cursor of 0, 1 or 2 gives true and 3 gives false.
        return size < (data as List<*>).size
    }

    /**
     * Returns the route at the cursor and then advances it, so each route is handed out once, in
     * list order.
     */
    fun next(): ConnectionRoute {
        if (hasNext()) {
            @Suppress("UNCHECKED_CAST")
            return (data as List<ConnectionRoute>)[size++]
        }
        throw NoSuchElementException()
    }

    final override fun getCodecCount(): Int {
        if (data == null) {
            // size is the MediaCodecList kind: 0 (REGULAR_CODECS) when both constructor flags were
            // false, else 1 (ALL_CODECS). The array is fetched once and then kept in data.
            data = MediaCodecList(size).codecInfos
        }
        // The cast succeeds only when data was null or already holds the codec array from an
        // earlier call.
        return (data as Array<MediaCodecInfo>).size
    }

    final override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        if (data == null) {
            data = MediaCodecList(size).codecInfos
        }
        // Shares the cached array with getCodecCount, so either may run first. index must lie in 0
        // until getCodecCount().
        return (data as Array<MediaCodecInfo>)[index]
    }

    /**
     * Returns whether the codec requires the given feature.
     */
    final override fun isFeatureRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureRequired(feature)
    }

    final override fun isFeatureSupported(feature: String, mime: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        // mime is not consulted; the answer comes from the capabilities alone.
        return capabilities.isFeatureSupported(feature)
    }

    /**
     * Returns true for every instance, whatever flags built it.
     */
    final override fun secureDecodersExplicit() = true
    /**
     * Returns a long value of the array.
     *
     * @param index The index of the array.
     */
    fun getLongAt(index: Int): Long {
        // The bounds come from the number of appended values, not the array length. So spare
        // capacity past size counts as out of range.
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException("Invalid index $index, size is $size")
        }
        // Values come back in the order nativePredict appended them.
        return (data as LongArray)[index]
    }

    /**
     * Converts the map to one with string keys and serialized values.
     */
    fun serializeMap(map: Map<*, *>, logger: ILogger): HashMap<String, Any?> {
        val result = HashMap<String, Any?>()
        // Entries are visited in the map's iteration order. Each value passes through serialize
        // with this object's visited set, so the cycle and depth checks span the whole map.
        for (key in map.keys) {
            val value = map[key]
            if (value != null) {
                // Keys become their toString(), so two keys with the same text end as one entry,
                // and the one iterated later wins. A null key throws NullPointerException, and
                // null values are kept as explicit nulls.
                result[key!!.toString()] = serialize(logger, value)
                continue
            }
            result[key!!.toString()] = null
        }
        return result
    }

    /**
     * Converts a value into simple types, lists and maps, guarding against cycles and too deep nesting.
     */
    fun serialize(logger: ILogger, value: Any?): Any? {
        var result: Any? = null
        if (value == null) {
            return null
        }
        if (value is Char) {
            // A Char becomes a one-character string.
            return value.toString()
        }
        if (value is Number) {
            // Numbers and booleans pass through unchanged.
            return value
        }
        if (value is Boolean) {
            return value
        }
        if (value is String) {
            return value
        }
        if (value is Locale) {
            // Locale, URI, InetAddress, UUID and Currency all become their toString() text.
            return value.toString()
        }
        // Copied element by element into a plain list, so later writes to the atomic array do not
        // change the result.
        if (value is AtomicIntegerArray) {
            val length = value.length()
            val list = ArrayList<Int>(length)
            for (index in 0 until length) {
                list.add(value.get(index))
            }
            return list
        }
        if (value is AtomicBoolean) {
            // Unwrapped to its Boolean value at this moment.
            return value.get()
        }
        if (value is URI) {
            return value.toString()
        }
        if (value is InetAddress) {
            return value.toString()
        }
        if (value is UUID) {
            return value.toString()
        }
        if (value is Currency) {
            return value.toString()
        }
        if (value is Calendar) {
            return io.sentry.util.b_2.a(value)
        }
        // Enum constants become their toString(), which is the constant's name unless the enum
        // overrides it.
        if (value.javaClass.isEnum) {
            return value.toString()
        }
        // Only containers and plain objects get this far, so simple values never enter the visited
        // set or count toward depth. data must be the HashSet from kind 8, and size is its depth
        // limit.
        @Suppress("UNCHECKED_CAST")
        val visited = data as MutableSet<Any>
        // The set holds the objects on the current path. It compares with equals, so an equal
        // object further down is also treated as a cycle.
        if (visited.contains(value)) {
            logger.log(SentryLevel.INFO, "Cyclic reference detected. Calling toString() on object.")
            // The cyclic object still yields a string, so the enclosing list or map keeps an entry
            // for it.
            return value.toString()
        }
        visited.add(value)
        // Example: with a limit of 3, the fourth nested container raises the set size to 4. It is
        // then removed again and replaced by its toString().
        if (visited.size > size) {
            visited.remove(value)
            logger.log(SentryLevel.INFO, "Max depth exceeded. Calling toString() on object.")
            return value.toString()
        }
        try {
            if (value.javaClass.isArray) {
                val items = value as Array<*>
                val list = ArrayList<Any?>()
                for (item in items) {
                    list.add(serialize(logger, item))
                }
                result = list
            } else if (value is Collection<*>) {
                val list = ArrayList<Any?>()
                for (item in value) {
                    list.add(serialize(logger, item))
                }
                result = list
            } else if (value is Map<*, *>) {
                // serializeMap calls back into serialize for each value, so nested maps keep
                // counting toward the same depth limit.
                result = serializeMap(value, logger)
            } else {
                // Any other object is read field by field through serializeObject.
                val map = serializeObject(logger, value)
                // An object with no serialized fields falls back to toString() instead of an empty
                // map.
                result = if (map.isEmpty()) value.toString() else map
            }
        } catch (e: Exception) {
            // result stays null for this value when a sub-path throws.
            logger.log(SentryLevel.INFO, "Not serializing object due to throwing sub-path.", e)
        } finally {
            // Removing on exit means the same object under two sibling branches is serialized both
            // times, not flagged as a cycle.
            visited.remove(value)
        }
        // null when a sub-path threw. Otherwise a list, a map, a simple value, or the toString()
        // of an object with no readable fields.
        return result
    }

    /**
     * Serializes the non-static, non-transient declared fields of the object.
     */
    fun serializeObject(logger: ILogger, value: Any): HashMap<String, Any?> {
        // Only fields declared on the runtime class itself are read; inherited fields are not
        // included.
        val declaredFields = value.javaClass.declaredFields
        val result = HashMap<String, Any?>()
        // Fields are read in the order reflection lists them, but the HashMap result keeps no
        // order.
        for (field in declaredFields) {
            if (!Modifier.isTransient(field.modifiers) && !Modifier.isStatic(field.modifiers)) {
                val name = field.name
                try {
                    field.isAccessible = true
                    // A field that points back to an object on the current path becomes that
                    // object's toString(), through the cycle check in serialize.
                    result[name] = serialize(logger, field.get(value))
                    // Access is turned off again after a successful read. A field whose read
                    // throws is left out of the result.
                    field.isAccessible = false
                } catch (e: Exception) {
                    logger.log(SentryLevel.INFO, "Cannot access field $name.")
                }
            }
        }
        // Fields whose read threw are absent, while fields holding null are present with a null
        // value.
        return result
    }

    /**
     * Counts the non-empty slots, but only when the count is still 0.
     */
    @Synchronized fun countEntries(): Int {
        // Only a count of 0 triggers a recount of slots 0..35. Any other value is returned as is,
        // so the add and remove methods must keep it in step.
        if (size == 0) {
            // Example: entries in slots 0, 1 and 4 with size 0 set size to 3. The bound is the
            // array length minus one, so slot 36 is never counted.
            for (index in 0 until (data as Array<TileView?>).size - 1) {
                if ((data as Array<TileView?>)[index] != null) size++
            }
        }
        return size
    }

    /**
     * Puts the entry into the first empty slot.
     */
    @Synchronized fun addEntry(entry: TileView): Boolean {
        // The lowest free index is taken, so entries already present keep their positions.
        for (index in 0 until 36) {
            if ((data as Array<TileView?>)[index] == null) {
                (data as Array<TileView?>)[index] = entry
                // Slot 36 is never filled, and false is returned when slots 0..35 are all taken.
                size++
                return true
            }
        }
        GameHelper.logDebug("csad", "tend")
        return false
    }

    /**
     * Increments the count.
     */
    @Synchronized fun incrementCount() {
        // Only the count changes, not the slots, and a count above 0 keeps countEntries from
        // recounting.
        size += 1
    }

    /**
     * Sets the entry at the given slot.
     *
     * @param ndx  The slot, 0..35.
     * @param value  The entry to store.
     *
     * @return True or false.
     */
    @Synchronized fun setEntry(ndx: Int, value: TileView?): Boolean {
        // A null value is refused and leaves both the slot and the count unchanged.
        if (value == null) {
            GameHelper.logError("css", "null")
            return false
        }
        // Slot 36 lies outside the accepted range, so setEntry never fills it and logs the index
        // instead.
        if (ndx in 0..35) {
            // The count grows only when an empty slot is filled. Replacing an entry keeps the
            // count the same.
            if ((data as Array<TileView?>)[ndx] == null) size += 1
            (data as Array<TileView?>)[ndx] = value
            return true
        } else {
            GameHelper.logError("css", "ind_$ndx")
        }
        return false
    }

    /**
     * Gets the [TileView] at the given slot.
     *
     * @param ndx  The slot, 0..35.
     *
     * @return The object [TileView] or null.
     */
    @Synchronized fun getEntry(ndx: Int): TileView? {
        // Slot 36 and negative indices are logged and read as null, so the result alone does not
        // tell them apart from an empty slot.
        if (ndx in 0..35)
            return (data as Array<TileView?>)[ndx]

        GameHelper.logError("csg", "ind_$ndx")
        return null
    }

    /**
     * Inserts the entry before the first entry with a lower slot, keeping the order descending.
     */
    @Synchronized fun insertSorted(entry: TileView): Boolean {
        // The array keeps descending slot order, and an entry equal to an existing slot goes after
        // it. Example: slots 20 and 12 plus 15 give 20, 15, 12. The shift moves 35 - idx entries
        // up by one, so the moved block ends at index 35.
        for (idx in 0 until 36) {
            // Entries are packed from index 0, so the first null marks the end. The new entry
            // lands there when it is not higher than any existing entry.
            if ((data as Array<TileView?>)[idx] == null) {
                // Set last entry.
                (data as Array<TileView?>)[idx] = entry
                size++
                return true
            } else if (entry.slot > (data as Array<TileView?>)[idx]!!.slot) {
                // Move entries up, then set insert position.
                System.arraycopy(data as Array<TileView?>, idx, data as Array<TileView?>, idx + 1, 35 - idx)
                (data as Array<TileView?>)[idx] = entry
                // Only the new entry is counted, because the shifted entries were counted when
                // they were added.
                size++
                return true
            }
        }
        // Reached when slots 0..35 are all filled and the entry's slot is not higher than any of
        // them.
        GameHelper.logDebug("csi", "tend")
        return false
    }

    /**
     * Removes the entry by shifting the following ones down.
     *
     * @param entry  The entry to remove.
     *
     * @return True or false.
     */
    @Synchronized fun removeEntry(entry: TileView?): Boolean {
        if (entry != null) {
            for (ndx in 0 until 36) {
                // This matches by identity, not equals, and only the first occurrence is removed.
                if ((data as Array<TileView?>)[ndx] === entry) {
                    size--
                    var shift = ndx
                    // Entries are packed from index 0, so copying each next slot down and stopping
                    // at the first null closes the gap. Slot 36 is never written, so the copy has
                    // always met a null by then.
                    while (shift < 36) {
                        (data as Array<TileView?>)[shift] = (data as Array<TileView?>)[shift + 1]
                        // Example: with A, B and C at 0..2, removing A copies B to 0, C to 1 and
                        // the null from 3 to 2, then stops.
                        if ((data as Array<TileView?>)[shift] == null) break
                        shift++
                    }
                    return true
                }
            }
        } else GameHelper.logError("csre", "null")
        // Also returned when the entry is not among slots 0..35, in which case the count is
        // unchanged.
        return false
    }
    /**
     * Empty the pile.
     */
    fun clear() {
        // All 37 slots are cleared, including the last one. data must be the array made for kind
        // 11.
        for (n: Int in 0 until 37)
            (data as Array<TileView?>)[n] = null
        // With size back at 0, the next countEntries call recounts, which finds nothing until
        // entries are added.
        size = 0
    }

    /**
     * Loads the stack of the given player (2..4) and takes over its count.
     *
     * @param player The player whose stack is loaded.
     */
    open fun loadStack(player: Int) {
        try {
            if (player < 2 || player > 4) {
                GameHelper.logDebug("L1_SHT", "who_$player")
                return
            }
            // data and size are replaced by the stack of that player, and the searches that follow
            // read that stack. A player outside 2..4 leaves both untouched.
            val stack: PagedLayout? = GameHelper.getStack(player)
            data = stack
            // A null handler still replaces data but leaves size as it was.
            if (stack == null) {
                GameHelper.logDebug("L1_SHT", "hnd_null_$player")
                return
            }
            // Example: a stack with 5 items sets size to 5, so the searches scan indices 4 down to
            // 0.
            size = stack.getCount()
        } catch (ex: Throwable) {
            // data may already hold the new stack when a later step throws, while size keeps its
            // old value.
            GameHelper.logDebug("L1_SHT", ex.message)
        }
    }

    /**
     * Delegates to findPreviousIndex, which does the player check. Both are open, so overriding
     * one leaves the other unchanged.
     */
    open fun findIndex(player: Int): Int {
        return findPreviousIndex(player)
    }

    /**
     * Returns the index of the last stack entry with the same suit and a higher group than the tile,
     * or else of the last entry of the trump suit.
     */
    open fun findIndexBefore(player: Int, slot: Int): Int {
        // Working copy of the tile to beat, replaced below when the caller passes a negative slot.
        var after = slot
        var index = -1
        try {
            if (player < 2 || player > 4) {
                GameHelper.logDebug("L1_An", "ans_$player")
                return index
            }
            // loadStack also sets size from the stack, and that size bounds both scans below.
            loadStack(player)
            // A negative slot falls back to the last occupied entry among pile slots 0..11. If
            // there is none, after stays negative and mod4 gives -1, so the same-suit search finds
            // nothing.
            if (after < 0) {
                for (ks in TOTAL_KEY_SLOTS - 1 downTo 0) {
                    val before = GameHelper.secondPile.getEntry(ks)
                    if (before != null) {
                        after = before.slot
                        break
                    }
                }
            }

            // Find the index for the higher group of the same suit.
            for (n in size - 1 downTo 0) {
                // Example: after 13, of suit 1 and group 3, matches a stack slot 17 of suit 1 and
                // group 4, but not 9 of group 2 or 14 of suit 2.
                if (mod4((data as PagedLayout).getItem(n).slot) == mod4(after) && toGroup((data as PagedLayout).getItem(n).slot) > toGroup(after)) {
                    return n
                }
            }

            // Fall back to the trump suit.
            if (mod4(after) != GameHelper.emptyKey) {
                // When the tile to beat is itself trump, this block is skipped, so only a higher
                // trump from the first scan can answer.
                for (n in size - 1 downTo 0) {
                    if (mod4((data as PagedLayout).getItem(n).slot) == GameHelper.emptyKey)
                        // The highest-index trump is taken, whatever its group.
                        return n
                }
            }
        } catch (e: Throwable) {
            GameHelper.logDebug("L1_An", e.message)
        }
        // -1 covers a bad player, no answering tile and any caught error alike.
        return index
    }

    /**
     * Returns the index of the last stack entry whose group lies on the second pile.
     *
     * @param player The player whose stack is used.
     *
     * @return The index, or -1.
     */
    open fun findPreviousIndex(player: Int): Int {
        var index = -1
        try {
            if (player < 2 || player > 4) {
                GameHelper.logDebug("L1_Ad", "mo_$player")
                return index
            }
            // The stack is loaded first, so size below is that player's item count.
            loadStack(player)

            // An empty stack answers -1 without scanning.
            if (size < 1)
                return index

            // Scanning from the top returns the highest qualifying index.
            for (n in size - 1 downTo 0) {
                // A trump entry counts only when the first pile is empty and the stack holds a
                // single entry. Otherwise the scan goes on to lower indices.
                if (containsGroup((data as PagedLayout).getItem(n).slot)) {
                    // A non-trump entry whose group is on the pile is returned at once.
                    if (mod4((data as PagedLayout).getItem(n).slot) != GameHelper.emptyKey)
                        return n

                    // Example: a stack holding only one trump tile whose group is on the pile
                    // answers 0 when the first pile is empty, and -1 otherwise.
                    if (GameHelper.firstPile.countEntries() == 0 && size == 1)
                        return n
                }
            }
        } catch (t: Throwable) {
            GameHelper.logDebug("L1_Ad", t.message)
        }
        return index
    }

    /**
     * Checks whether the stack can beat every entry in slots 0, 2, 4 and 6 of the second pile,
     * each with its own tile.
     */
    fun canAnswerAll(who: Int): Boolean {
        try {
            if (who < 2 || who > 4) {
                GameHelper.logDebug("L1_AA", "ans_$who")
                return false
            }
            // Loads the stack, so getItem below reads this player's tiles.
            loadStack(who)
            // 37 ints leave room for a -1 terminator after up to 36 stack slots.
            val slots = IntArray(37)
            // last ends as the number of copied items, at most 36, and it is the terminator's
            // index.
            var last = 0
            while (last < 36) {
                // The slots are copied into a local array, so used tiles can be dropped without
                // touching the real stack. Copying stops at the first missing item or after 36.
                val entry = (data as PagedLayout).getItem(last) ?: break
                slots[last] = entry.slot
                last++
            }
            // The -1 terminator lets the removal loop stop at the end of the live slots.
            slots[last] = -1
            var pileIndex = 0
            while (pileIndex < 8) {
                // Empty pile slots use up no tile and are skipped.
                val played = GameHelper.secondPile.getEntry(pileIndex)
                if (played != null) {
                    // last is the highest live index. Each answered pile entry uses up one tile,
                    // so the range shrinks by one per entry.
                    last--
                    val slot = played.slot
                    // Example: played 13 against local slots 5, 21, 9 with last 2. Index 2 holds
                    // 9, of the same suit but group 2, and fails. Index 1 holds 21, of suit 1 and
                    // group 5, and matches.
                    var match = last
                    // The search runs from the top for the same suit with a higher group. If that
                    // fails and the played entry is not trump, it looks for the highest trump.
                    while (match >= 0 && (mod4(slots[match]) != mod4(slot) || toGroup(slots[match]) <= toGroup(slot))) {
                        match--
                    }
                    if (match < 0 && mod4(slot) != GameHelper.emptyKey) {
                        for (n in last downTo 0) {
                            // Only the suit is tested here, so the highest-index trump at or below
                            // last answers a non-trump entry, whatever its group.
                            if (mod4(slots[n]) == GameHelper.emptyKey) {
                                match = n
                                break
                            }
                        }
                    }
                    // An empty stack makes last -1 at the first played entry, so the answer is
                    // false.
                    if (match < 0) {
                        // A single pile entry that no remaining tile beats fails the whole check.
                        return false
                    }
                    // Drop the used tile by shifting the rest down to the terminator.
                    while (match < 36) {
                        // Example: slots 5, 21, 9, -1 with match 1 become 5, 9, -1, so the used 21
                        // is gone.
                        slots[match] = slots[match + 1]
                        if (slots[match] < 0) break
                        match++
                    }
                }
                // Only pile slots 0, 2, 4 and 6 are checked; the odd slots are skipped.
                pileIndex += 2
            }
            // Every checked pile slot was either empty or answered by a separate tile.
            return true
        } catch (e: Throwable) {
            GameHelper.logDebug("L1_AA", e.message)
            // An error while reading the stack or the pile also answers false.
            return false
        }
    }

    /**
     * Returns the index of the last stack entry that is not of the trump suit, else the last index.
     *
     * @param player The player whose stack is used.
     *
     * @return The index, or -1.
     */
    open fun findLastIndex(player: Int): Int {
        var index = -1
        try {
            if (player < 2 || player > 4) {
                GameHelper.logDebug("L1_M", "mo_$player")
                return index
            }
            // Loads the stack, so count and the scans refer to this player.
            loadStack(player)
            val count = size - 1
            if (count < 0)
                return index

            // Find the last slot not of the trump suit.
            for (n in count downTo 0) {
                // Example with trump suit 2: stack slots 6, 7, 10 are scanned from index 2. The 10
                // of suit 2 is skipped, and index 1, holding 7 of suit 3, is returned.
                if (mod4((data as PagedLayout).getItem(n).slot) != GameHelper.emptyKey)
                    return n
            }
            // When every entry is of the trump suit, the last index is returned.
            if (size > 0)
                index = size - 1

        } catch (ex: Throwable) {
            GameHelper.logDebug("L1_M", ex.message)
        }
        return index
    }

    /**
     * When the even slots of the second pile share one group, returns the index of the last stack
     * entry of that group, preferring the one before it if this one is of the trump suit.
     */
    fun findSameGroupIndex(who: Int): Int {
        try {
            if (who < 2 || who > 4) {
                GameHelper.logDebug("L1_P", "ans_$who")
                return -1
            }
            loadStack(who)
            // An empty stack answers -1 before the pile is read.
            if (size == 0) {
                GameHelper.logDebug("L1_P", "cnt_H_0")
                return -1
            }
            val pile = GameHelper.secondPile
            if (pile.getEntry(0) == null) {
                GameHelper.logDebug("L1_P", "table(0)_0")
                return -1
            }
            // Slot 0 supplies the reference group, so it must be filled, while slots 2, 4 and 6
            // may be empty.
            val group = toGroup(pile.getEntry(0)!!.slot)
            // Pile slots 2, 4 and 6 must each be empty or share the group of slot 0.
            for (pileIndex in 2 until 8 step 2) {
                val current = GameHelper.secondPile
                // A filled slot from another group ends the search with -1.
                if (current.getEntry(pileIndex) != null && group != toGroup(current.getEntry(pileIndex)!!.slot)) {
                    return -1
                }
            }
            // Example with trump suit 3 and group 4: stack slots 16, 17, 19 give index 2 first,
            // holding 19, which is trump. Index 1, holding 17, is also group 4, so 1 is returned.
            for (n in size - 1 downTo 0) {
                if (group == toGroup((data as PagedLayout).getItem(n).slot)) {
                    // At index 0 there is no earlier entry to prefer, so n is returned as found.
                    if (n > 0) {
                        val handler = data as PagedLayout
                        val previous = n - 1
                        // If the found entry is of the trump suit and the one before it shares the
                        // group, that earlier entry is returned instead.
                        if (group == toGroup(handler.getItem(previous).slot) && GameHelper.emptyKey == mod4((data as PagedLayout).getItem(n).slot)) {
                            return previous
                        }
                    }
                    // Otherwise the first match from the top is returned, even when it is trump.
                    return n
                }
            }
        } catch (e: Throwable) {
            GameHelper.logDebug("L1_P", e.message)
        }
        // -1 also when no stack entry shares the group or any step throws.
        return -1
    }

    /**
     * Reorders the entries: trump suit first, then suits 3 down to 0, each by descending slot.
     */
    fun sortEntries() {
        try {
            // The count is read before clear() resets it. size is then rebuilt, one step per
            // placed entry.
            val count = countEntries()
            // All 37 slots are copied, so clear() can empty data while every entry stays reachable
            // through copy.
            val copy = arrayOfNulls<TileView>(37)
            System.arraycopy(data as Array<TileView?>, 0, copy, 0, 37)
            clear()
            // The value 100 only makes the loop run at least once. Each pass picks the highest
            // remaining slot of the suit, so this is a selection sort. Example with trump suit 1:
            // slots 5, 13, 2, 30 come out as 13, 5, 30, 2.
            var best = 100
            // position is the next free index in data. The trump pass and the suit passes share
            // it, so together they fill one continuous run.
            var position = 0
            while (best >= 0) {
                best = -1
                // Only indices below count are scanned, which relies on the entries being packed
                // from index 0.
                for (n in 0 until count) {
                    val entry = copy[n]
                    if (entry != null && GameHelper.emptyKey == mod4(entry.slot) && (best < 0 || entry.slot > copy[best]!!.slot)) {
                        best = n
                    }
                }
                // best stays -1 only when no trump entry is left in copy, which ends the loop.
                if (best >= 0) {
                    (data as Array<TileView?>)[position] = copy[best]
                    // size rises by one per placed entry, which rebuilds the count that clear()
                    // reset.
                    size++
                    copy[best] = null
                    position++
                }
            }
            // Suits run 3, 2, 1, 0, so among non-trump tiles a higher suit number comes first,
            // whatever the slots.
            for (suit in 3 downTo 0) {
                // The trump suit was already placed first, so it is skipped here.
                if (suit != GameHelper.emptyKey) {
                    var pick = 100
                    while (pick >= 0) {
                        pick = -1
                        for (n in 0 until count) {
                            val entry = copy[n]
                            if (entry != null && suit == mod4(entry.slot) && (pick < 0 || entry.slot > copy[pick]!!.slot)) {
                                pick = n
                            }
                        }
                        if (pick >= 0) {
                            (data as Array<TileView?>)[position] = copy[pick]
                            size++
                            copy[pick] = null
                            position++
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            // If an error occurs mid-sort, data holds only the entries placed so far, and the rest
            // remain in the local copy.
            GameHelper.logDebug("csra", t.message)
        }
    }

    /**
     * Returns the index of the last stack entry that is not of the trump suit, whose group lies on
     * the second pile and does not exceed the allowed maximum.
     */
    fun findIndexForAdd(player: Int): Int {
        var index = -1
        try {
            if (player < 2 || player > 4) {
                GameHelper.logDebug("L1_T3", "add_$player")
                return index
            }
            // Loads the stack, so size and getItem below refer to this player.
            loadStack(player)
            // Highest group allowed, depending on the entries of the first pile.
            val first = GameHelper.firstPile.countEntries()
            // The highest allowed group is 8, meaning every group, when the first pile is empty; 7
            // for 1..6 entries; and 6 beyond that.
            val key = when {
                first == 0 -> 8
                first <= 6 -> 7
                else -> 6
            }

            // With hostContext enabled, a stack with a single entry answers 0 without the group
            // checks.
            if (GameHelper.hostContext.firstMoveAllowed && size == 1) {
                return 0
            }
            // Example with firstMoveAllowed off: the first pile is empty, so key is 8. With trump
            // suit 0, stack slots 8 and 14, and a 13 on the second pile, index 1 is returned,
            // holding 14 of suit 2 and group 3.
            for (n in size - 1 downTo 0) {
                val slot = (data as PagedLayout).getItem(n).slot
                // Trump entries are never returned here.
                if (mod4(slot) != GameHelper.emptyKey && containsGroup(slot) && toGroup(slot) <= key)
                    return n
            }
        } catch (t: Throwable) {
            GameHelper.logDebug("L1_T", t.message)
        }
        // -1 also when every remaining entry is trump, has a group that is not on the pile, or has
        // a group above key.
        return index
    }

    /**
     * Appends a value, doubling the array when it is full.
     *
     * @param value The value to append.
     */
    fun nativePredict(value: Long) {
        // size is both the next write index and the number of values. Doubling through
        // Arrays.copyOf keeps the earlier values.
        val count = size
        // Example: a full 32-slot array grows to 64, and the value is then written at index 32.
        if (count == (data as LongArray).size) {
            data = Arrays.copyOf(data as LongArray, count * 2)
        }
        (data as LongArray)[size++] = value
    }

    /**
     * Decode a 1-8 byte VLI value. The length is determined by the leading zero bits of the first byte.
     *
     * @param input The stream to read a VLI value from.
     *
     * @return The value read or Long.MIN_VALUE if the first byte is 0.
     */
    @Throws(IOException::class)
    fun readVarInt(input: InputReader): Long {
        // Only the first byte is peeked at first, because its leading zeros decide how many more
        // to peek.
        input.peekFully((data as ScratchBuffer).data, 0, 1, false)
        // Masking with 0xff turns the signed byte into 0..255, so the bit tests below see the raw
        // bits.
        val first: Int = (data as ScratchBuffer).data[0].toInt() and 0xff
        // A zero first byte returns Long.MIN_VALUE before size is touched. Otherwise size grows by
        // the full encoded length, 2 for 0x41 0x02, and it keeps adding up across calls.
        if (first == 0) {
            return Long.MIN_VALUE
        }
        // A non-zero first byte has at most 7 leading zeros. So at most 7 more bytes are peeked
        // into indices 1..7, eight bytes in all, matching the 8 passed to ScratchBuffer for kind
        // 3.
        var mask = 0x80
        var length = 0

        // Use the leading zero count as length and clear the marker bit.
        while ((first and mask) == 0) {
            // Example: for a first byte of 0x21, the mask moves from 0x80 to 0x40 to 0x20 and
            // stops on the set bit. So length is 2 and two more bytes are peeked.
            mask = mask shr 1
            length += 1
        }
        // Leading zero bits of the first byte give the number of bytes that follow, and the first
        // set bit is the marker, which is cleared here. Example: bytes 0x41 0x02 give mask 0x40
        // and length 1, so the value is (0x01 shl 8) + 0x02 = 258.
        var value = (first and mask.inv()).toLong()

        // Peek the remaining bytes.
        input.peekFully((data as ScratchBuffer).data, 1, length, false)
        // index is pre-incremented, so bytes 1..length are folded in order, the first one most
        // significant.
        var index = 0
        while (index < length) {
            value = value shl 8
            value += (data as ScratchBuffer).data[++index].toLong() and 0xFFL
        }

        // Track total read bytes including the first byte.
        size += length + 1
        // Example: a lone 0x80 has no leading zero, so length is 0, the value is 0 and size grows
        // by 1.
        return value
    }

    fun build(): Config {
        // data must be a ConfigMode, which holds only after kind 6, as create() uses. size is then
        // 0.
        return Config(size, data as ConfigMode)
    }
}
