/*
 * Defines an immutable Wire protobuf message with fourteen required fields: three strings, three
 * unsigned 32-bit integers, seven unsigned 64-bit counters and one SeedCardType enum. Values are
 * collected in the mutable Builder, whose build() refuses to produce a message while any field is
 * null. The nested adapter turns a message into bytes by writing tags 1 to 14 in order and then
 * appending any retained unknown bytes. Decoding runs the other way: it feeds each tag into a
 * fresh Builder, keeps unrecognised tags and unknown enum numbers as unknown fields, and finishes
 * with the same build() check. newBuilder() copies a message back into a Builder, and redact()
 * relies on that copy to strip only the unknown fields.
 */
package com.ixvonia.framework.protocol.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

/**
 * Callers who use the public constructors directly must pass non-null values. equals and hashCode
 * dereference every field without a null check, and only build() enforces that every field is set.
 */
public final class SoftsimFlowUploadReq extends Message<SoftsimFlowUploadReq, SoftsimFlowUploadReq.Builder> {
    /**
     * The base Message class is handed this singleton through super(ADAPTER, ...). Wire's generic
     * lookup also finds it by the ADAPTER name given in annotations such as the one on cardType.
     */
    public static final ProtoAdapter<SoftsimFlowUploadReq> ADAPTER = new ProtoAdapter_SoftsimFlowUploadReq();
    public static final Long DEFAULT_DOWNFLOW = 0L;
    public static final Long DEFAULT_DOWNSYSFLOW = 0L;
    public static final Long DEFAULT_DOWNUSERFLOW = 0L;
    public static final Integer DEFAULT_ENDTIME = 0;
    public static final Long DEFAULT_IMEI = 0L;
    public static final String DEFAULT_IMSI = "";
    public static final String DEFAULT_MCC = "";
    public static final Integer DEFAULT_REQID = 0;
    public static final Integer DEFAULT_STARTTIME = 0;
    public static final Long DEFAULT_UPFLOW = 0L;
    public static final Long DEFAULT_UPSYSFLOW = 0L;
    public static final Long DEFAULT_UPUSERFLOW = 0L;
    public static final String DEFAULT_USERNAME = "";
    public static final SeedCardType DEFAULT_CARDTYPE = SeedCardType.SOFTSIM;
    private static final long serialVersionUID = 0;
    /**
     * The declaration order of the fields is unrelated to the wire order, which the tag numbers
     * fix as 1 to 14. Because the value is UINT32 held in a Java Integer, anything above
     * 2147483647 appears negative; for example, 4294967295 is stored and encoded as -1.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED,
        tag = 6
    )
    public final Integer endTime;
    /**
     * This is UINT64 held in a Java Long, so the top bit is read as unsigned on the wire. The
     * value 18446744073709551615 corresponds to -1L here, and arithmetic on these counters in Java
     * is signed.
     */
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.REQUIRED,
        tag = 9
    )
    public final Long downFlow;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.REQUIRED,
        tag = 13
    )
    public final Long downSysFlow;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.REQUIRED,
        tag = 11
    )
    public final Long downUserFlow;
    /**
     * If the wire number has no SeedCardType constant, decode keeps that number in the unknown
     * fields instead of setting this field.
     */
    @WireField(
        adapter = "com.ixvonia.framework.protocol.protobuf.SeedCardType#ADAPTER",
        label = WireField.Label.REQUIRED,
        tag = 14
    )
    public final SeedCardType cardType;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.REQUIRED,
        tag = 3
    )
    public final Long imei;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        tag = 4
    )
    public final String imsi;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        tag = 7
    )
    public final String mcc;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED,
        tag = 1
    )
    public final Integer reqId;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.REQUIRED,
        tag = 5
    )
    public final Integer startTime;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.REQUIRED,
        tag = 8
    )
    public final Long upFlow;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.REQUIRED,
        tag = 12
    )
    public final Long upSysFlow;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#UINT64",
        label = WireField.Label.REQUIRED,
        tag = 10
    )
    public final Long upUserFlow;
    @WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.REQUIRED,
        tag = 2
    )
    public final String username;

    /**
     * Delegates with ByteString.EMPTY, so a message built this way carries no unknown fields and
     * encodes only tags 1 to 14.
     */
    public SoftsimFlowUploadReq(Integer reqId, String username, Long imei, String imsi, Integer startTime, Integer endTime, String mcc, Long upFlow, Long downFlow, Long upUserFlow, Long downUserFlow, Long upSysFlow, Long downSysFlow, SeedCardType cardType) {
        this(reqId, username, imei, imsi, startTime, endTime, mcc, upFlow, downFlow, upUserFlow, downUserFlow, upSysFlow, downSysFlow, cardType, ByteString.EMPTY);
    }

    public SoftsimFlowUploadReq(Integer reqId, String username, Long imei, String imsi, Integer startTime, Integer endTime, String mcc, Long upFlow, Long downFlow, Long upUserFlow, Long downUserFlow, Long upSysFlow, Long downSysFlow, SeedCardType cardType, ByteString unknownFields) {
        // The base class stores the adapter and the unknown bytes. encode, encodedSize, equals,
        // hashCode and newBuilder later read those bytes back through unknownFields().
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

    /**
     * Copies every known field plus the unknown bytes, so calling build() on the result gives a
     * message equal to this one. redact() depends on that exact copy before it clears the unknown
     * part.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.reqId = this.reqId;
        builder.username = this.username;
        builder.imei = this.imei;
        builder.imsi = this.imsi;
        builder.startTime = this.startTime;
        builder.endTime = this.endTime;
        builder.mcc = this.mcc;
        builder.upFlow = this.upFlow;
        builder.downFlow = this.downFlow;
        builder.upUserFlow = this.upUserFlow;
        builder.downUserFlow = this.downUserFlow;
        builder.upSysFlow = this.upSysFlow;
        builder.downSysFlow = this.downSysFlow;
        builder.cardType = this.cardType;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SoftsimFlowUploadReq)) {
            return false;
        }
        SoftsimFlowUploadReq o = (SoftsimFlowUploadReq) other;
        // The unknown bytes are compared first, so two messages with identical known values still
        // differ if one kept extra unrecognised tags from decoding.
        return unknownFields().equals(o.unknownFields())
                && this.reqId.equals(o.reqId)
                && this.username.equals(o.username)
                && this.imei.equals(o.imei)
                && this.imsi.equals(o.imsi)
                && this.startTime.equals(o.startTime)
                && this.endTime.equals(o.endTime)
                && this.mcc.equals(o.mcc)
                && this.upFlow.equals(o.upFlow)
                && this.downFlow.equals(o.downFlow)
                && this.upUserFlow.equals(o.upUserFlow)
                && this.downUserFlow.equals(o.downUserFlow)
                && this.upSysFlow.equals(o.upSysFlow)
                && this.downSysFlow.equals(o.downSysFlow)
                && this.cardType.equals(o.cardType);
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
     * message whose real hash works out to 0 is therefore recomputed on every call.
     */
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // This is a Horner-style fold with multiplier 37, and it wraps on int overflow as Java
            // arithmetic does. With just two terms, an unknown-fields hash of 1 and a reqId hash
            // of 5 would give 1*37+5 = 42; each further field multiplies the running total by 37
            // and then adds its own hash.
            result = (((((((((((((((((((((((((((unknownFields().hashCode() * 37)
                    + this.reqId.hashCode()) * 37)
                    + this.username.hashCode()) * 37)
                    + this.imei.hashCode()) * 37)
                    + this.imsi.hashCode()) * 37)
                    + this.startTime.hashCode()) * 37)
                    + this.endTime.hashCode()) * 37)
                    + this.mcc.hashCode()) * 37)
                    + this.upFlow.hashCode()) * 37)
                    + this.downFlow.hashCode()) * 37)
                    + this.upUserFlow.hashCode()) * 37)
                    + this.downUserFlow.hashCode()) * 37)
                    + this.upSysFlow.hashCode()) * 37)
                    + this.downSysFlow.hashCode()) * 37)
                    + this.cardType.hashCode();
            this.hashCode = result;
        }
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every entry is written with a leading ", " separator, including the first.
        builder.append(", reqId=").append(this.reqId);
        builder.append(", username=").append(this.username);
        builder.append(", imei=").append(this.imei);
        builder.append(", imsi=").append(this.imsi);
        builder.append(", startTime=").append(this.startTime);
        builder.append(", endTime=").append(this.endTime);
        builder.append(", mcc=").append(this.mcc);
        builder.append(", upFlow=").append(this.upFlow);
        builder.append(", downFlow=").append(this.downFlow);
        builder.append(", upUserFlow=").append(this.upUserFlow);
        builder.append(", downUserFlow=").append(this.downUserFlow);
        builder.append(", upSysFlow=").append(this.upSysFlow);
        builder.append(", downSysFlow=").append(this.downSysFlow);
        builder.append(", cardType=").append(this.cardType);
        // The first two characters, which are the leading ", ", are replaced by the type name and
        // an opening brace, and a closing brace is added. For example, ", reqId=7, username=a"
        // becomes "SoftsimFlowUploadReq{reqId=7, username=a}".
        return builder.replace(0, 2, "SoftsimFlowUploadReq{").append('}').toString();
    }

    private static final class ProtoAdapter_SoftsimFlowUploadReq extends ProtoAdapter<SoftsimFlowUploadReq> {
        ProtoAdapter_SoftsimFlowUploadReq() {
            // LENGTH_DELIMITED is the encoding Wire uses when this message is nested inside
            // another, because it is written there as a length prefix followed by the bytes.
            super(FieldEncoding.LENGTH_DELIMITED, SoftsimFlowUploadReq.class);
        }

        /**
         * This must agree byte for byte with encode, since writers use it to size length prefixes.
         * For example, reqId = 1 costs 2 bytes: a one-byte key (tag 1, varint type) plus a
         * one-byte varint. username "ab" costs 4 bytes: key, length and two UTF-8 bytes.
         */
        public int encodedSize(SoftsimFlowUploadReq value) {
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

        /**
         * Fields go out in ascending tag order, and the raw unknown bytes come last. A round trip
         * through decode therefore keeps unrecognised data, though it may not keep its original
         * position.
         */
        public void encode(ProtoWriter writer, SoftsimFlowUploadReq value) throws IOException {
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
            writer.writeBytes(value.unknownFields());
        }

        public SoftsimFlowUploadReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed back to endMessage so the reader can
            // confirm it consumed exactly this message's bounds.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                // nextTag() returns -1 once the message's bytes are exhausted, and only then does
                // decoding stop.
                if (nextTag != -1) {
                    // Each setter overwrites, so if a tag appears more than once in the input, the
                    // last value read wins.
                    switch (tag) {
                        case 1:
                            builder.reqId(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 2:
                            builder.username(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 3:
                            builder.imei(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 4:
                            builder.imsi(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 5:
                            builder.startTime(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 6:
                            builder.endTime(ProtoAdapter.UINT32.decode(reader));
                            break;
                        case 7:
                            builder.mcc(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 8:
                            builder.upFlow(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 9:
                            builder.downFlow(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 10:
                            builder.upUserFlow(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 11:
                            builder.downUserFlow(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 12:
                            builder.upSysFlow(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 13:
                            builder.downSysFlow(ProtoAdapter.UINT64.decode(reader));
                            break;
                        case 14:
                            // An enum number with no SeedCardType constant throws
                            // EnumConstantNotFoundException carrying the raw value. That value is
                            // re-stored as a VARINT unknown field so re-encoding preserves it. If
                            // this was the only tag 14 in the input, cardType stays null and
                            // build() below throws.
                            try {
                                builder.cardType(SeedCardType.ADAPTER.decode(reader));
                                break;
                            } catch (EnumConstantNotFoundException e) {
                                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                                break;
                            }
                        default:
                            // For an unrecognised tag, the wire type is peeked first so the
                            // matching raw adapter can consume exactly that field's bytes. Those
                            // bytes are then kept as an unknown field rather than dropped.
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                            break;
                    }
                } else {
                    reader.endMessage(token);
                    // Input that lacks any of tags 1 to 14, or that carried only an unknown enum
                    // number for tag 14, fails here with the missing-field error from build().
                    return builder.build();
                }
            }
        }

        /**
         * All known fields survive, because none of them is marked for redaction. Only the unknown
         * bytes copied by newBuilder() are discarded, so the result encodes exactly tags 1 to 14.
         */
        public SoftsimFlowUploadReq redact(SoftsimFlowUploadReq value) {
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * The public fields start as null, and the setters accept null too. Nothing is validated until
     * build(), so a partially filled Builder is legal until that point.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<SoftsimFlowUploadReq, Builder> {
        public SeedCardType cardType;
        public Long downFlow;
        public Long downSysFlow;
        public Long downUserFlow;
        public Integer endTime;
        public Long imei;
        public String imsi;
        public String mcc;
        public Integer reqId;
        public Integer startTime;
        public Long upFlow;
        public Long upSysFlow;
        public Long upUserFlow;
        public String username;

        /**
         * Every setter stores its argument unchanged and returns the same Builder for chaining.
         * Setting a field again replaces the earlier value.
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

        public SoftsimFlowUploadReq build() {
            // All fourteen fields are required, and a single null among them is enough to reject
            // the whole build.
            if (this.reqId == null || this.username == null || this.imei == null || this.imsi == null || this.startTime == null || this.endTime == null || this.mcc == null || this.upFlow == null ||
                    this.downFlow == null
                    || this.upUserFlow == null
                    || this.downUserFlow == null
                    || this.upSysFlow == null
                    || this.downSysFlow == null ||
                    this.cardType == null) {
                // The array pairs each field's value with its name, in tag order.
                // Internal.missingRequiredFields reports the names whose paired value is null and
                // returns the exception thrown here; if only mcc were unset, only "mcc" would be
                // named.
                Object[] objArr = new Object[28];
                objArr[0] = this.reqId;
                objArr[1] = "reqId";
                objArr[2] = this.username;
                objArr[3] = "username";
                objArr[4] = this.imei;
                objArr[5] = "imei";
                objArr[6] = this.imsi;
                objArr[7] = "imsi";
                objArr[8] = this.startTime;
                objArr[9] = "startTime";
                objArr[10] = this.endTime;
                objArr[11] = "endTime";
                objArr[12] = this.mcc;
                objArr[13] = "mcc";
                objArr[14] = this.upFlow;
                objArr[15] = "upFlow";
                objArr[16] = this.downFlow;
                objArr[17] = "downFlow";
                objArr[18] = this.upUserFlow;
                objArr[19] = "upUserFlow";
                objArr[20] = this.downUserFlow;
                objArr[21] = "downUserFlow";
                objArr[22] = this.upSysFlow;
                objArr[23] = "upSysFlow";
                objArr[24] = this.downSysFlow;
                objArr[25] = "downSysFlow";
                objArr[26] = this.cardType;
                objArr[27] = "cardType";
                throw Internal.missingRequiredFields(objArr);
            }
            // super.buildUnknownFields() gathers whatever was added through addUnknownField or
            // addUnknownFields, such as unrecognised tags from decode or the bytes copied by
            // newBuilder().
            return new SoftsimFlowUploadReq(this.reqId, this.username, this.imei, this.imsi, this.startTime, this.endTime, this.mcc, this.upFlow, this.downFlow, this.upUserFlow, this.downUserFlow, this.upSysFlow, this.downSysFlow, this.cardType, super.buildUnknownFields());
        }
    }
}
