/*
 * Defines a protobuf-lite message that carries a repeated list of TraceRecord messages as field 1,
 * kept in insertion order. The list starts as the shared empty list. Both appendRecord and stream
 * parsing replace it with a modifiable copy before the first add. MAKE_IMMUTABLE freezes the list
 * again once a message is built. writeTo emits each record in list order, and getSerializedSize
 * caches the total it computes.
 */
package app.analytics.event;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class RecordBatch extends GeneratedMessageLite<RecordBatch, RecordBatch.BatchBuilder> implements MessageLiteOrBuilder {
    /**
     * Frozen empty batch that builders copy from and the parser is built around.
     */
    public static final RecordBatch DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER with double-checked locking; volatile so other threads see it
     * fully built.
     */
    public static volatile Parser<RecordBatch> PARSER;
    /**
     * Starts as the shared immutable empty list; a modifiable copy is swapped in before any add.
     */
    public com.google.protobuf.Internal.ProtobufList<TraceRecord> records_ = emptyProtobufList();

    public static BatchBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class BatchBuilder extends Builder<RecordBatch, BatchBuilder> implements MessageLiteOrBuilder {
        public BatchBuilder() {
            super(RecordBatch.getDefaultInstance());
        }

        public BatchBuilder addRecord(TraceRecord record) {
            // Gives the builder a private instance before the list changes, so earlier built
            // batches keep their records.
            copyOnWrite();
            RecordBatch.addRecord(this.instance, record);
            return this;
        }
    }

    public static void addRecord(RecordBatch b, TraceRecord rec) {
        b.appendRecord(rec);
    }

    public final void appendRecord(TraceRecord rec) {
        if (rec == null) {
            // throw null raises NullPointerException; the list is left unchanged.
            throw null;
        }
        // Must run before add, because the shared empty list and a frozen list reject changes.
        ensureRecordsMutable();
        records_.add(rec);
    }

    public final void ensureRecordsMutable() {
        if (!records_.isModifiable()) {
            // Copying leaves the old list, which other messages may share, unchanged.
            records_ = mutableCopy(records_);
        }
    }

    static {
        // Built and frozen once at class load; getDefaultInstance and newBuilder depend on it.
        RecordBatch rb = new RecordBatch();
        DEFAULT_INSTANCE = rb;
        rb.makeImmutable();
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg1,
            Object arg2) {

        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RecordBatch();

            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;

            case MAKE_IMMUTABLE:
                // Freezes the list so a built batch can be shared; later appends copy it through
                // ensureRecordsMutable.
                this.records_.makeImmutable();
                return null;

            case NEW_BUILDER:
                return new BatchBuilder();

            case VISIT:
                Visitor v = (Visitor) arg1;
                RecordBatch other = (RecordBatch) arg2;
                // Combines the two record lists as the visitor decides.
                this.records_ = v.visitList(this.records_, other.records_);
                MergeFromVisitor mv = MergeFromVisitor.INSTANCE;
                return this;

            case MERGE_FROM_STREAM:
                CodedInputStream in = (CodedInputStream) arg1;
                ExtensionRegistryLite ext = (ExtensionRegistryLite) arg2;
                boolean done = false;
                while (!done) {
                    int tag;
                    try {
                        tag = in.readTag();
                        // Tag 0 means end of input; 10 is field 1 with wire type 2: (1 << 3) | 2.
                        if (tag != 0) {
                            if (tag == 10) {
                                if (!this.records_.isModifiable()) {
                                    this.records_ = mutableCopy(this.records_);
                                }
                                // Each occurrence of field 1 adds one record, so N entries on the
                                // wire give N list items in the same order.
                                this.records_.add(in.readMessage(TraceRecord.parser(), ext));
                                continue;
                            } else if (in.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrows unchecked with this partly filled batch attached, so the caller
                        // can see the records read so far.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable innerException) {
                        throw innerException;
                    }
                }
                break;

            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;

            case GET_PARSER:
                // Double-checked locking makes concurrent first callers create a single parser.
                if (PARSER == null) {
                    synchronized (RecordBatch.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;

            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static RecordBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public int getSerializedSize() {
        // -1 marks that no size is cached; a cached value is returned without walking the list.
        int cached = this.memoizedSerializedSize;
        if (cached != -1) {
            return cached;
        }

        int size = 0;
        for (int i = 0; i < this.records_.size(); i++) {
            // Each record costs a tag, a length prefix and its body; for example, two 5-byte
            // records give 2 × (1 + 1 + 5) = 14.
            size += CodedOutputStream.computeMessageSize(1, this.records_.get(i));
        }

        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream out) throws IOException {
        // Same field number and order as getSerializedSize, so the cached size matches the bytes
        // written.
        for (int i = 0; i < this.records_.size(); i++) {
            out.writeMessage(1, this.records_.get(i));
        }
    }
}
