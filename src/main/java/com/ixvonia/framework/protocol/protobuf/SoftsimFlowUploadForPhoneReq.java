/*
 * Defines an immutable protobuf message of fourteen required fields (three strings, ten unsigned
 * integers and one SeedCardType), with a Wire adapter that turns it into bytes and back and a
 * mutable Builder that assembles it. Callers fill a Builder and call build(), which throws unless
 * every field is set. The adapter's decode walks incoming tags into a fresh Builder and finishes
 * through the same build(), so a payload lacking any field fails to decode. Tags the adapter does
 * not know are kept as unknown fields and written back after the known ones, so decoding and then
 * re-encoding preserves them.
 */
package com.ixvonia.framework.protocol.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class SoftsimFlowUploadForPhoneReq extends Message<SoftsimFlowUploadForPhoneReq, SoftsimFlowUploadForPhoneReq.Builder> {
    /**
     * The one shared adapter: every constructor hands it to the base class through super(ADAPTER,
     * ...), and callers use it to encode or decode instances of this message.
     */
    public static final ProtoAdapter<SoftsimFlowUploadForPhoneReq> ADAPTER = new ProtoAdapter_SoftsimFlowUploadForPhoneReq();

    /**
     * Protobuf defaults for each field; the Builder and decode shown here never apply them, so an
     * unset field stays null and build() rejects it rather than falling back to these values.
     */
    public static final Integer DEFAULT_REQID = 0;
    public static final String DEFAULT_USERNAME = "";
    public static final Long DEFAULT_IMEI = 0L;
    public static final String DEFAULT_IMSI = "";
    public static final Integer DEFAULT_STARTTIME = 0;
    public static final Integer DEFAULT_ENDTIME = 0;
    public static final String DEFAULT_MCC = "";
    public static final Long DEFAULT_UPFLOW = 0L;
    public static final Long DEFAULT_DOWNFLOW = 0L;
    public static final Long DEFAULT_UPUSERFLOW = 0L;
    public static final Long DEFAULT_DOWNUSERFLOW = 0L;
    public static final Long DEFAULT_UPSYSFLOW = 0L;
    public static final Long DEFAULT_DOWNSYSFLOW = 0L;
    public static final SeedCardType DEFAULT_CARDTYPE = SeedCardType.SOFTSIM;

    private static final long serialVersionUID = 0L;

    /**
     * Carried as an unsigned 32-bit varint in a signed Integer: wire values from 2^31 upward read
     * back as negative numbers, and a negative Integer is written as the matching large unsigned
     * value.
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer reqId;

    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String username;

    /**
     * Unsigned 64-bit varint held in a signed Long, so wire values above Long.MAX_VALUE appear
     * negative in Java; the six counters at tags 8 to 13 behave the same way.
     */
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long imei;

    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String imsi;

    /**
     * startTime and endTime share reqId's unsigned 32-bit encoding, and this class enforces no
     * ordering between the two.
     */
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer startTime;

    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer endTime;

    @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String mcc;

    @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long upFlow;

    @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long downFlow;

    @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long upUserFlow;

    @WireField(
            tag = 11,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long downUserFlow;

    @WireField(
            tag = 12,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long upSysFlow;

    @WireField(
            tag = 13,
            adapter = "com.squareup.wire.ProtoAdapter#UINT64",
            label = WireField.Label.REQUIRED
    )
    public final Long downSysFlow;

    /**
     * 软卡类型
     */
    @WireField(
            tag = 14,
            adapter = "com.ixvonia.framework.protocol.protobuf.SeedCardType#ADAPTER",
            label = WireField.Label.REQUIRED
    )
    public final SeedCardType cardType;

    /**
     * Convenience form for building from code: unknown fields start as ByteString.EMPTY, so the
     * message re-encodes to exactly its fourteen tagged fields.
     */
    public SoftsimFlowUploadForPhoneReq(Integer reqId, String username, Long imei, String imsi, Integer startTime, Integer endTime, String mcc, Long upFlow, Long downFlow, Long upUserFlow, Long downUserFlow, Long upSysFlow, Long downSysFlow, SeedCardType cardType) {
        this(reqId, username, imei, imsi, startTime, endTime, mcc, upFlow, downFlow, upUserFlow, downUserFlow, upSysFlow, downSysFlow, cardType, ByteString.EMPTY);
    }

    /**
     * Stores the arguments as given without null checks; only Builder.build() enforces that all
     * fourteen are present, and equals and hashCode call methods on every field, so they depend on
     * the non-null values build() guarantees.
     */
    public SoftsimFlowUploadForPhoneReq(Integer reqId, String username, Long imei, String imsi, Integer startTime, Integer endTime, String mcc, Long upFlow, Long downFlow, Long upUserFlow, Long downUserFlow, Long upSysFlow, Long downSysFlow, SeedCardType cardType, ByteString unknownFields) {
        // The base class keeps the adapter and the unknown-field bytes, which unknownFields()
        // later returns for equality, hashing, building and re-encoding.
        super(ADAPTER, unknownFields);
        this.reqId = reqId;
        this.username = username;
        this.imei = imei;
        this.imsi = imsi;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mcc = mcc;
        this.upFlow = upFlow;
        this.downFlow = downFlow;
        this.upUserFlow = upUserFlow;
        this.downUserFlow = downUserFlow;
        this.upSysFlow = upSysFlow;
        this.downSysFlow = downSysFlow;
        this.cardType = cardType;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field plus the unknown-field bytes, so calling build() on the result
        // without changes yields a message equal to this one; the builder is a separate object, so
        // changing it leaves this instance untouched.
        Builder builder = new Builder();
        builder.reqId = reqId;
        builder.username = username;
        builder.imei = imei;
        builder.imsi = imsi;
        builder.startTime = startTime;
        builder.endTime = endTime;
        builder.mcc = mcc;
        builder.upFlow = upFlow;
        builder.downFlow = downFlow;
        builder.upUserFlow = upUserFlow;
        builder.downUserFlow = downUserFlow;
        builder.upSysFlow = upSysFlow;
        builder.downSysFlow = downSysFlow;
        builder.cardType = cardType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut before the field-by-field comparison.
        if (other == this) return true;
        if (!(other instanceof SoftsimFlowUploadForPhoneReq)) return false;
        SoftsimFlowUploadForPhoneReq o = (SoftsimFlowUploadForPhoneReq) other;
        // Unknown fields count toward equality, so two messages with the same fourteen values but
        // different unrecognised tags are not equal.
        return unknownFields().equals(o.unknownFields())
                && reqId.equals(o.reqId)
                && username.equals(o.username)
                && imei.equals(o.imei)
                && imsi.equals(o.imsi)
                && startTime.equals(o.startTime)
                && endTime.equals(o.endTime)
                && mcc.equals(o.mcc)
                && upFlow.equals(o.upFlow)
                && downFlow.equals(o.downFlow)
                && upUserFlow.equals(o.upUserFlow)
                && downUserFlow.equals(o.downUserFlow)
                && upSysFlow.equals(o.upSysFlow)
                && downSysFlow.equals(o.downSysFlow)
                && cardType.equals(o.cardType);
    }

    @Override
    public int hashCode() {
        // hashCode is the base class's cache field, 0 until first computed; because every field is
        // final, the cached value stays valid for the life of the instance.
        int result = hashCode;
        if (result == 0) {
            // A 37-multiplier fold in tag order, seeded with the unknown fields' hash: for
            // example, a running value of 2 followed by a reqId of 5 (whose Integer hash is 5)
            // gives 2*37 + 5 = 79. A fold that happens to end at 0 is not remembered and is
            // recomputed on the next call.
            result = unknownFields().hashCode();
            result = result * 37 + reqId.hashCode();
            result = result * 37 + username.hashCode();
            result = result * 37 + imei.hashCode();
            result = result * 37 + imsi.hashCode();
            result = result * 37 + startTime.hashCode();
            result = result * 37 + endTime.hashCode();
            result = result * 37 + mcc.hashCode();
            result = result * 37 + upFlow.hashCode();
            result = result * 37 + downFlow.hashCode();
            result = result * 37 + upUserFlow.hashCode();
            result = result * 37 + downUserFlow.hashCode();
            result = result * 37 + upSysFlow.hashCode();
            result = result * 37 + downSysFlow.hashCode();
            result = result * 37 + cardType.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each entry starts with ", " so that every line has the same shape; the first separator
        // is overwritten at the end.
        builder.append(", reqId=").append(reqId);
        builder.append(", username=").append(username);
        builder.append(", imei=").append(imei);
        builder.append(", imsi=").append(imsi);
        builder.append(", startTime=").append(startTime);
        builder.append(", endTime=").append(endTime);
        builder.append(", mcc=").append(mcc);
        builder.append(", upFlow=").append(upFlow);
        builder.append(", downFlow=").append(downFlow);
        builder.append(", upUserFlow=").append(upUserFlow);
        builder.append(", downUserFlow=").append(downUserFlow);
        builder.append(", upSysFlow=").append(upSysFlow);
        builder.append(", downSysFlow=").append(downSysFlow);
        builder.append(", cardType=").append(cardType);
        // The leading ", " of the first entry is replaced by the class name and an opening brace,
        // giving for example SoftsimFlowUploadForPhoneReq{reqId=5, username=a, ...}.
        return builder.replace(0, 2, "SoftsimFlowUploadForPhoneReq{").append('}').toString();
    }

    /**
     * Wire adapter for the whole message. LENGTH_DELIMITED means that when this message is nested
     * in another, it is written as a length prefix followed by the bytes that encode produces.
     */
    private static final class ProtoAdapter_SoftsimFlowUploadForPhoneReq extends ProtoAdapter<SoftsimFlowUploadForPhoneReq> {
        ProtoAdapter_SoftsimFlowUploadForPhoneReq() {
            super(FieldEncoding.LENGTH_DELIMITED, SoftsimFlowUploadForPhoneReq.class);
        }

        @Override
        public int encodedSize(SoftsimFlowUploadForPhoneReq value) {
            // Must equal exactly the number of bytes encode writes, because a containing message
            // uses this sum as the length prefix. Each term counts the tag key plus the value:
            // reqId 5 under tag 1 costs one key byte (1<<3 | 0 = 8) and one value byte, so 2;
            // username "ab" under tag 2 costs a key byte, a one-byte length and two bytes of text,
            // so 4.
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.reqId)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.username)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(3, value.imei)
                    + ProtoAdapter.STRING.encodedSizeWithTag(4, value.imsi)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(5, value.startTime)
                    + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.endTime)
                    + ProtoAdapter.STRING.encodedSizeWithTag(7, value.mcc)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(8, value.upFlow)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(9, value.downFlow)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(10, value.upUserFlow)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(11, value.downUserFlow)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(12, value.upSysFlow)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(13, value.downSysFlow)
                    + SeedCardType.ADAPTER.encodedSizeWithTag(14, value.cardType)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, SoftsimFlowUploadForPhoneReq value) throws IOException {
            // Fields are written in ascending tag order; any field added or changed here must be
            // mirrored in encodedSize, or length prefixes computed from it will disagree with the
            // bytes written.
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.reqId);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.username);
            ProtoAdapter.UINT64.encodeWithTag(writer, 3, value.imei);
            ProtoAdapter.STRING.encodeWithTag(writer, 4, value.imsi);
            ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.startTime);
            ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.endTime);
            ProtoAdapter.STRING.encodeWithTag(writer, 7, value.mcc);
            ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.upFlow);
            ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.downFlow);
            ProtoAdapter.UINT64.encodeWithTag(writer, 10, value.upUserFlow);
            ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.downUserFlow);
            ProtoAdapter.UINT64.encodeWithTag(writer, 12, value.upSysFlow);
            ProtoAdapter.UINT64.encodeWithTag(writer, 13, value.downSysFlow);
            SeedCardType.ADAPTER.encodeWithTag(writer, 14, value.cardType);
            // Unknown fields are appended raw after all known ones, so tags this adapter does not
            // understand are passed through unchanged.
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public SoftsimFlowUploadForPhoneReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // beginMessage returns a token that endMessage needs in order to close this message's
            // bounds, so that nested or length-limited reads stop at the right byte.
            long token = reader.beginMessage();
            // nextTag yields -1 at the end of this message. A tag seen twice overwrites the
            // earlier value in the builder, so the last occurrence wins.
            for (int tag; (tag = reader.nextTag()) != -1; ) {
                switch (tag) {
                    case 1: builder.reqId(ProtoAdapter.UINT32.decode(reader)); break;
                    case 2: builder.username(ProtoAdapter.STRING.decode(reader)); break;
                    case 3: builder.imei(ProtoAdapter.UINT64.decode(reader)); break;
                    case 4: builder.imsi(ProtoAdapter.STRING.decode(reader)); break;
                    case 5: builder.startTime(ProtoAdapter.UINT32.decode(reader)); break;
                    case 6: builder.endTime(ProtoAdapter.UINT32.decode(reader)); break;
                    case 7: builder.mcc(ProtoAdapter.STRING.decode(reader)); break;
                    case 8: builder.upFlow(ProtoAdapter.UINT64.decode(reader)); break;
                    case 9: builder.downFlow(ProtoAdapter.UINT64.decode(reader)); break;
                    case 10: builder.upUserFlow(ProtoAdapter.UINT64.decode(reader)); break;
                    case 11: builder.downUserFlow(ProtoAdapter.UINT64.decode(reader)); break;
                    case 12: builder.upSysFlow(ProtoAdapter.UINT64.decode(reader)); break;
                    case 13: builder.downSysFlow(ProtoAdapter.UINT64.decode(reader)); break;
                    // An enum number that SeedCardType does not know raises
                    // EnumConstantNotFoundException. The number is kept as a VARINT unknown field
                    // under tag 14 so it survives re-encoding, but cardType stays unset, and
                    // unless another tag 14 entry supplies a known value, build() then throws.
                    case 14: {
                        try {
                            builder.cardType(SeedCardType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    }
                    default: {
                        // Any other tag is read using the wire type taken from its key and stored
                        // raw as an unknown field, so the reader moves past it and encode can
                        // write it back.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            // Must run before build(), so the reader's position and limits are restored even
            // though the message itself may still be rejected.
            reader.endMessage(token);
            // build() performs the required-field check, so a payload missing any of tags 1 to 14
            // ends in an exception rather than a partial message.
            return builder.build();
        }

        @Override
        public SoftsimFlowUploadForPhoneReq redact(SoftsimFlowUploadForPhoneReq value) {
            // No field is marked as redacted, so all fourteen values are kept and only the unknown
            // fields are dropped.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Mutable counterpart used both by callers and by decode. Its fields are public and null until
     * set, either directly or through the chaining setters below, and build() is the only point
     * where completeness is checked.
     */
    public static final class Builder extends Message.Builder<SoftsimFlowUploadForPhoneReq, Builder> {
        public Integer reqId;

        public String username;

        public Long imei;

        public String imsi;

        public Integer startTime;

        public Integer endTime;

        public String mcc;

        public Long upFlow;

        public Long downFlow;

        public Long upUserFlow;

        public Long downUserFlow;

        public Long upSysFlow;

        public Long downSysFlow;

        /**
         * 软卡类型
         */
        public SeedCardType cardType;

        public Builder() {
        }

        /**
         * Every setter accepts null, which simply clears the value and makes build() fail later;
         * each returns this so that calls can be chained.
         */
        public Builder reqId(Integer reqId) {
            this.reqId = reqId;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder imei(Long imei) {
            this.imei = imei;
            return this;
        }

        public Builder imsi(String imsi) {
            this.imsi = imsi;
            return this;
        }

        public Builder startTime(Integer startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder endTime(Integer endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder mcc(String mcc) {
            this.mcc = mcc;
            return this;
        }

        public Builder upFlow(Long upFlow) {
            this.upFlow = upFlow;
            return this;
        }

        public Builder downFlow(Long downFlow) {
            this.downFlow = downFlow;
            return this;
        }

        public Builder upUserFlow(Long upUserFlow) {
            this.upUserFlow = upUserFlow;
            return this;
        }

        public Builder downUserFlow(Long downUserFlow) {
            this.downUserFlow = downUserFlow;
            return this;
        }

        public Builder upSysFlow(Long upSysFlow) {
            this.upSysFlow = upSysFlow;
            return this;
        }

        public Builder downSysFlow(Long downSysFlow) {
            this.downSysFlow = downSysFlow;
            return this;
        }

        public Builder cardType(SeedCardType cardType) {
            this.cardType = cardType;
            return this;
        }

        @Override
        public SoftsimFlowUploadForPhoneReq build() {
            // Each of the fourteen fields is required, and a single null is enough to reject the
            // build.
            if (reqId == null
                    || username == null
                    || imei == null
                    || imsi == null
                    || startTime == null
                    || endTime == null
                    || mcc == null
                    || upFlow == null
                    || downFlow == null
                    || upUserFlow == null
                    || downUserFlow == null
                    || upSysFlow == null
                    || downSysFlow == null
                    || cardType == null) {
                // missingRequiredFields takes value-and-name pairs and returns an exception naming
                // each null field, which is thrown here; the pairs must stay aligned with the
                // checks above and with the constructor's arguments.
                throw Internal.missingRequiredFields(reqId, "reqId",
                        username, "username",
                        imei, "imei",
                        imsi, "imsi",
                        startTime, "startTime",
                        endTime, "endTime",
                        mcc, "mcc",
                        upFlow,"upFlow",
                        downFlow,"downFlow",
                        upUserFlow,"upUserFlow",
                        downUserFlow,"downUserFlow",
                        upSysFlow,"upSysFlow",
                        downSysFlow,"downSysFlow",
                        cardType,"cardType");
            }
            // buildUnknownFields gathers the bytes added through addUnknownField or
            // addUnknownFields, so unknown tags read by decode or copied by newBuilder reach the
            // new message.
            return new SoftsimFlowUploadForPhoneReq(reqId, username, imei, imsi, startTime, endTime, mcc, upFlow, downFlow, upUserFlow, downUserFlow, upSysFlow, downSysFlow, cardType, super.buildUnknownFields());
        }
    }
}
