/*
 * Defines a protobuf-lite message for one traced event, with eleven fields numbered 1 to 11. The
 * fields are strings, 64- and 32-bit integers, a nested Envelope and a string-to-string attribute
 * map. Builder setters call copyOnWrite, then static assign helpers that forward to instance
 * setters, which reject null. The attribute map is copied lazily before the first change.
 * dynamicMethod matches each wire tag to its field, and writeTo emits non-default fields in
 * field-number order. getSerializedSize mirrors writeTo, so the cached size matches the written
 * bytes.
 */
package app.analytics.event;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class TraceRecord
        extends GeneratedMessageLite<TraceRecord, TraceRecord.RecordBuilder>
        implements MessageLiteOrBuilder {
    /**
     * Frozen instance whose fields all hold their defaults; builders and the parser start from it.
     */
    public static final TraceRecord DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER under a class lock; volatile for safe publication across
     * threads.
     */
    public static volatile Parser<TraceRecord> PARSER;

    // Only combined with the other message's bits when merging.
    public int presenceBits;
    /**
     * The constructor sets each string to empty and each setter rejects null, so writeTo and
     * getSerializedSize call isEmpty on them without a null check.
     */
    public String name_;
    public String category_;
    public String source_;
    public String origin_;
    /**
     * A zero in timestamp_, sequence_ or elapsed_ counts as unset and is not written.
     */
    public long timestamp_;
    public int sequence_;
    public String host_;
    /**
     * Null means absent; getDetail returns Envelope's default instance instead.
     */
    public Envelope detail_;
    /**
     * Starts as the shared empty map field; a modifiable copy is swapped in before any put, by
     * mutableAttributes or by parsing.
     */
    public MapFieldLite<String, String> attributes_;
    public long elapsed_;
    public String note_;

    public TraceRecord() {
        // Initializes every default so that a new mutable instance serializes to zero bytes.
        attributes_ = MapFieldLite.emptyMapField();
        name_ = "";
        category_ = "";
        source_ = "";
        origin_ = "";
        host_ = "";
        note_ = "";
    }

    public static RecordBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Each setter calls copyOnWrite before changing this.instance, so the message it was built
     * from stays unchanged; the instance setters throw NullPointerException for null strings or a
     * null detail.
     */
    public static final class RecordBuilder
            extends com.google.protobuf.GeneratedMessageLite.Builder<TraceRecord, RecordBuilder>
            implements MessageLiteOrBuilder {

        public RecordBuilder() {
            super(TraceRecord.getDefaultInstance());
        }

        public RecordBuilder setTimestamp(long timestamp) {
            copyOnWrite();
            assignTimestamp(this.instance, timestamp);
            return this;
        }

        public RecordBuilder setHost(String host) {
            copyOnWrite();
            assignHost(this.instance, host);
            return this;
        }

        /**
         * Checks key and value before copyOnWrite, so a null argument leaves the builder
         * untouched; putting an existing key replaces its earlier value.
         */
        public RecordBuilder putAttribute(String key, String value) {
            if (key == null) {
                throw null;
            }
            if (value == null) {
                throw null;
            }
            copyOnWrite();
            mutableAttributesOf(this.instance).put(key, value);
            return this;
        }

        public RecordBuilder setNote(String note) {
            copyOnWrite();
            assignNote(this.instance, note);
            return this;
        }

        public RecordBuilder setDetail(Envelope detail) {
            copyOnWrite();
            assignDetail(this.instance, detail);
            return this;
        }

        public RecordBuilder setOrigin(String origin) {
            copyOnWrite();
            assignOrigin(this.instance, origin);
            return this;
        }

        public RecordBuilder setName(String name) {
            copyOnWrite();
            assignName(this.instance, name);
            return this;
        }

        public RecordBuilder setElapsed(long elapsed) {
            copyOnWrite();
            assignElapsed(this.instance, elapsed);
            return this;
        }

        public RecordBuilder setSequence(int sequence) {
            copyOnWrite();
            assignSequence(this.instance, sequence);
            return this;
        }

        public RecordBuilder setSource(String source) {
            copyOnWrite();
            assignSource(this.instance, source);
            return this;
        }
    }

    /**
     * Describes the entry messages of field 9: key and value are both strings that default to
     * empty. It computes each entry's size, writes entries and parses them into the map.
     */
    public static final class MapDefaults {
        public static final MapEntryLite<String, String> attributeEntry =
                MapEntryLite.newDefaultInstance(
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.STRING,
                        "");
    }

    static {
        // Built and frozen once at class load, before any builder or parser is requested.
        TraceRecord msg = new TraceRecord();
        DEFAULT_INSTANCE = msg;
        msg.makeImmutable();
    }

    @Override
    public int getSerializedSize() {
        int cached = this.memoizedSerializedSize;
        // -1 means no size is cached yet; after the first call the stored total is returned.
        if (cached != -1) return cached;
        int out = 0;
        // Each string costs its tag, a length prefix and its UTF-8 bytes; for example, name "abc"
        // adds 1 + 1 + 3 = 5.
        if (!name_.isEmpty()) out += CodedOutputStream.computeStringSize(1, getName());
        if (!category_.isEmpty()) out += CodedOutputStream.computeStringSize(2, getCategory());
        if (!source_.isEmpty()) out += CodedOutputStream.computeStringSize(3, getSource());
        if (!origin_.isEmpty()) out += CodedOutputStream.computeStringSize(4, getOrigin());
        long ts = this.timestamp_;
        // int64 is written as a varint, so a negative timestamp takes 10 bytes plus its tag.
        if (ts != 0L) out += CodedOutputStream.computeInt64Size(5, ts);
        int seq = this.sequence_;
        // A negative int32 is sign-extended on the wire and also takes 10 bytes.
        if (seq != 0) out += CodedOutputStream.computeInt32Size(6, seq);
        if (!host_.isEmpty()) out += CodedOutputStream.computeStringSize(7, getHost());
        if (detail_ != null) out += CodedOutputStream.computeMessageSize(8, getDetail());
        // Each attribute becomes its own field-9 entry message holding the key and value; an empty
        // map adds nothing.
        for (java.util.Map.Entry<String, String> e : getAttributesInternal().entrySet()) {
            out += MapDefaults.attributeEntry.computeMessageSize(9, e.getKey(), e.getValue());
        }
        long el = this.elapsed_;
        if (el != 0L) out += CodedOutputStream.computeInt64Size(10, el);
        if (!note_.isEmpty()) out += CodedOutputStream.computeStringSize(11, getNote());
        this.memoizedSerializedSize = out;
        return out;
    }

    public static void assignSequence(TraceRecord r, int sequence) {
        r.setSequence(sequence);
    }

    public static void assignNote(TraceRecord r, String note) {
        r.setNote(note);
    }

    public static void assignElapsed(TraceRecord r, long elapsed) {
        r.setElapsed(elapsed);
    }

    public String getName() {
        return name_;
    }

    public final void setNote(String str) {
        if (str == null) {
            throw null;
        }
        note_ = str;
    }

    public final void setSequence(int v) {
        sequence_ = v;
    }

    public final void setOrigin(String str) {
        if (str == null) {
            throw null;
        }
        origin_ = str;
    }

    public final void setDetail(Envelope env) {
        if (env == null) {
            throw null;
        }
        detail_ = env;
    }

    public int attributeCount() {
        return getAttributesInternal().size();
    }

    /**
     * Read-only view; changes go through a builder's putAttribute.
     */
    public Map<String, String> getAttributesMap() {
        return Collections.unmodifiableMap(getAttributesInternal());
    }

    public String getNote() {
        return note_;
    }

    public String getOrigin() {
        return origin_;
    }

    /**
     * Copies a frozen or shared map on the first call, then returns the same modifiable map on
     * later calls.
     */
    public final MapFieldLite<String, String> mutableAttributes() {
        if (!attributes_.isMutable()) {
            attributes_ = attributes_.mutableCopy();
        }
        return attributes_;
    }

    public Envelope getDetail() {
        Envelope d = this.detail_;
        // Never returns null, so callers can read the nested message without checking whether it
        // was set.
        return d == null ? Envelope.getDefaultHolder() : d;
    }

    public final void setElapsed(long v) {
        this.elapsed_ = v;
    }

    public String getCategory() {
        return category_;
    }

    public String getHost() {
        return host_;
    }

    public String getSource() {
        return source_;
    }

    public static void assignTimestamp(TraceRecord r, long ts) {
        r.setTimestamp(ts);
    }

    public static void assignDetail(TraceRecord r, Envelope detail) {
        r.setDetail(detail);
    }

    public static void assignHost(TraceRecord r, String host) {
        r.setHost(host);
    }

    public final void setHost(String str) {
        if (str == null) {
            throw null;
        }
        host_ = str;
    }

    public static void assignName(TraceRecord r, String name) {
        r.setName(name);
    }

    public static Parser<TraceRecord> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void assignSource(TraceRecord r, String source) {
        r.setSource(source);
    }

    public final void setSource(String str) {
        if (str == null) {
            throw null;
        }
        source_ = str;
    }

    public final void setName(String str) {
        if (str == null) {
            throw null;
        }
        name_ = str;
    }

    public static TraceRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setTimestamp(long v) {
        timestamp_ = v;
    }

    public final MapFieldLite<String, String> getAttributesInternal() {
        return attributes_;
    }

    public static void assignOrigin(TraceRecord r, String origin) {
        r.setOrigin(origin);
    }

    /**
     * Returns the map held in attributes_, after mutableAttributes has made it modifiable.
     */
    public static Map mutableAttributesOf(TraceRecord r) {
        return r.getMutableAttributes();
    }

    public final Map<String, String> getMutableAttributes() {
        return mutableAttributes();
    }

    /**
     * Runtime hook for creation, freezing, merging, parsing and parser lookup; p1 and p2 mean
     * different things in each branch.
     */
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method, Object p1, Object p2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TraceRecord();

            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;

            case MAKE_IMMUTABLE:
                // Only the attribute map needs freezing; strings and numbers are immutable values.
                attributes_.makeImmutable();
                return null;

            case NEW_BUILDER:
                return new RecordBuilder();

            case VISIT:
                Visitor v = (Visitor) p1;
                TraceRecord other = (TraceRecord) p2;

                // Each scalar is passed with whether it is set (non-empty or non-zero) on either
                // side, so the visitor chooses between them and an unset value counts as absent.
                name_ = v.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                category_ = v.visitString(!category_.isEmpty(), category_, !other.category_.isEmpty(), other.category_);
                source_ = v.visitString(!source_.isEmpty(), source_, !other.source_.isEmpty(), other.source_);
                origin_ = v.visitString(!origin_.isEmpty(), origin_, !other.origin_.isEmpty(), other.origin_);

                timestamp_ = v.visitLong(timestamp_ != 0L, timestamp_, other.timestamp_ != 0L, other.timestamp_);
                sequence_ = v.visitInt(sequence_ != 0, sequence_, other.sequence_ != 0, other.sequence_);

                host_ = v.visitString(!host_.isEmpty(), host_, !other.host_.isEmpty(), other.host_);
                // The nested Envelope and the attribute map go to the visitor whole, not field by
                // field.
                detail_ = v.visitMessage(detail_, other.detail_);
                attributes_ = v.visitMap(attributes_, other.getAttributesInternal());

                elapsed_ = v.visitLong(elapsed_ != 0L, elapsed_, other.elapsed_ != 0L, other.elapsed_);
                note_ = v.visitString(!note_.isEmpty(), note_, !other.note_.isEmpty(), other.note_);

                // Identity check against the shared merge visitor; other visitors leave the bits
                // untouched.
                if (v == MergeFromVisitor.INSTANCE) {
                    presenceBits |= other.presenceBits;
                }
                return this;

            case MERGE_FROM_STREAM:
                CodedInputStream in = (CodedInputStream) p1;
                ExtensionRegistryLite ext = (ExtensionRegistryLite) p2;
                boolean done = false;
                while (!done) {
                    int tag;
                    try {
                        tag = in.readTag();
                        // Tags are (field << 3) | wire type: length-delimited fields use type 2
                        // (10, 18, 26, 34, 58, 66, 74, 90) and integers use type 0 (40, 48, 80);
                        // for example, 58 = (7 << 3) | 2 for host.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;

                            case 10:
                                // readStringRequireUtf8 rejects invalid UTF-8 with
                                // InvalidProtocolBufferException; if a string field repeats, the
                                // last value read wins.
                                name_ = in.readStringRequireUtf8();
                                break;

                            case 18:
                                category_ = in.readStringRequireUtf8();
                                break;

                            case 26:
                                source_ = in.readStringRequireUtf8();
                                break;

                            case 34:
                                origin_ = in.readStringRequireUtf8();
                                break;

                            case 40:
                                timestamp_ = in.readInt64();
                                break;

                            case 48:
                                sequence_ = in.readInt32();
                                break;

                            case 58:
                                host_ = in.readStringRequireUtf8();
                                break;

                            case 66:
                                // A repeated occurrence is merged into the detail read before.
                                Envelope.EnvelopeBuilder b = null;
                                // The builder is taken before detail_ is overwritten, so the
                                // earlier nested message is kept for the merge.
                                if (detail_ != null) {
                                    b = detail_.toBuilder();
                                }
                                detail_ = in.readMessage(Envelope.parser(), ext);
                                if (b != null) {
                                    b.mergeFrom(detail_);
                                    detail_ = b.buildPartial();
                                }
                                break;

                            case 74:
                                // Copies a frozen or shared map before the entry is added to it.
                                if (!attributes_.isMutable()) {
                                    attributes_ = attributes_.mutableCopy();
                                }
                                // Parses one key/value entry; a later entry with the same key
                                // overwrites the earlier one.
                                MapDefaults.attributeEntry.parseInto(attributes_, in, ext);
                                break;

                            case 80:
                                elapsed_ = in.readInt64();
                                break;

                            case 90:
                                note_ = in.readStringRequireUtf8();
                                break;

                            default:
                                // Unknown fields are skipped; a false return ends parsing, as tag
                                // 0 does.
                                if (!in.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrows unchecked with this partly filled record attached, so the
                        // caller can see the fields read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Plain I/O failures are wrapped as InvalidProtocolBufferException, so
                        // callers handle one error type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                break;

            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;

            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (TraceRecord.class) {
                        if (PARSER == null) PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                return PARSER;

            default:
                throw new UnsupportedOperationException();
        }
        // Reached once MERGE_FROM_STREAM has finished reading.
        return DEFAULT_INSTANCE;
    }

    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        // Fields go out in number order with the same default checks as getSerializedSize;
        // changing one method without the other makes the cached size wrong.
        if (!name_.isEmpty()) out.writeString(1, getName());
        if (!category_.isEmpty()) out.writeString(2, getCategory());
        if (!source_.isEmpty()) out.writeString(3, getSource());
        if (!origin_.isEmpty()) out.writeString(4, getOrigin());

        long ts = this.timestamp_;
        if (ts != 0L) out.writeInt64(5, ts);

        int seq = this.sequence_;
        if (seq != 0) out.writeInt32(6, seq);

        if (!host_.isEmpty()) out.writeString(7, getHost());
        // Tests detail_ rather than getDetail, so an explicitly set empty Envelope is still
        // written as field 8 with length 0, adding 2 bytes.
        if (detail_ != null) out.writeMessage(8, getDetail());

        // Entries are written in the map's iteration order, one field-9 message each.
        for (java.util.Map.Entry<String, String> e : getAttributesInternal().entrySet()) {
            MapDefaults.attributeEntry.serializeTo(out, 9, e.getKey(), e.getValue());
        }

        long el = this.elapsed_;
        // Same zero check as for timestamp, so an elapsed of 0 leaves no bytes on the wire.
        if (el != 0L) out.writeInt64(10, el);

        if (!note_.isEmpty()) out.writeString(11, getNote());
    }
}
