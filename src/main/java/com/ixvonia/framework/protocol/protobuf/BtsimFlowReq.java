/*
 * Defines an immutable protobuf message holding a required ufID, imsi, flowSizeUp and
 * flowSizeDown, a set of optional scalar fields, and a repeated list of BtsimFlowSizeByRat
 * entries. Callers fill the nested Builder and call build, which checks the four required fields
 * before the constructor stores an immutable copy of the list. The private adapter converts a
 * message to wire bytes and back. encodedSize and encode walk the same fields in ascending tag
 * order, and decode feeds each tag it reads into a fresh Builder. newBuilder reverses build for
 * editing, and equals, hashCode and toString treat a null optional field as absent.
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
import java.util.List;

import okio.ByteString;

/**
 * Values are exposed as public final fields with no getters. An absent optional field reads as
 * null, not as its DEFAULT_ constant, because neither build nor decode fills those constants in.
 */
public final class BtsimFlowReq extends Message<BtsimFlowReq, BtsimFlowReq.Builder> {
    public static final String DEFAULT_BTSIMNAME = "";
    public static final String DEFAULT_IMSI = "";
    public static final String DEFAULT_PLMN = "";
    /**
     * Shared codec for this type; the long constructor passes it to the Message superclass so
     * every instance encodes through it.
     */
    public static final ProtoAdapter<BtsimFlowReq> ADAPTER = new ProtoAdapter_BtsimFlowReq();
    public static final Double DEFAULT_LATITUDE = 0.0d;
    public static final Double DEFAULT_LONGITUDE = 0.0d;
    public static final Long DEFAULT_SEEDFLOWSIZEDOWN = 0L;
    public static final Long DEFAULT_SEEDFLOWSIZEUP = 0L;
    public static final Long DEFAULT_SYSTEMFLOWSIZEDOWN = 0L;
    public static final Long DEFAULT_SYSTEMFLOWSIZEUP = 0L;
    /**
     * Chained from DEFAULT_SYSTEMFLOWSIZEUP, so this is 0L and DEFAULT_FLOWSIZEUP below is 0L too.
     * The Integer chain likewise leaves DEFAULT_UFID, DEFAULT_FLOWFLAG, DEFAULT_FLOWTYPE and
     * DEFAULT_BWTAG all 0, and DEFAULT_CELL and DEFAULT_LAC are both 0L.
     */
    public static final Long DEFAULT_FLOWSIZEDOWN = DEFAULT_SYSTEMFLOWSIZEUP;
    public static final Long DEFAULT_FLOWSIZEUP = DEFAULT_FLOWSIZEDOWN;
    public static final Integer DEFAULT_UFID = Integer.valueOf(0);
    public static final Integer DEFAULT_FLOWFLAG = DEFAULT_UFID;
    public static final Integer DEFAULT_FLOWTYPE = DEFAULT_FLOWFLAG;
    public static final Integer DEFAULT_BWTAG = DEFAULT_FLOWTYPE;
    public static final Long DEFAULT_CELL = DEFAULT_SEEDFLOWSIZEDOWN;
    public static final Long DEFAULT_LAC = DEFAULT_SEEDFLOWSIZEDOWN;
    /**
     * Fixed serial version for Java serialization of this message type.
     */
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared in a different order from their tags. Wire order comes only from encode,
     * which writes tags 1 to 18 ascending, so reordering these declarations changes nothing on the
     * wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#DOUBLE", tag = 14)
    public final Double latitude;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#DOUBLE", tag = 13)
    public final Double longitude;
    /**
     * Signed INT32, unlike the UINT32 flowFlag and flowType fields. A negative value still
     * round-trips, but as a standard protobuf varint it takes ten bytes on the wire.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 17)
    public final Integer bwTag;
    /**
     * UINT64 values are held in a Java Long, which has no unsigned form, so a wire value of 2^63
     * or more reads back as a negative Long.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 12)
    public final Long cell;
    /**
     * REQUIRED is enforced only by Builder.build, as it is for tags 1, 2 and 4. encodedSize,
     * encode, equals and hashCode all use this field without a null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 5)
    public final Long flowSizeDown;
    /**
     * Never null after construction, because the constructor stores an immutable copy; an empty
     * list encodes to zero bytes.
     */
    @WireField(adapter = "com.ixvonia.framework.protocol.protobuf.BtsimFlowSizeByRat#ADAPTER", label = WireField.Label.REPEATED, tag = 18)
    public final List<BtsimFlowSizeByRat> flowSizeByRatList;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 15)
    public final Integer flowFlag;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", label = WireField.Label.REQUIRED, tag = 4)
    public final Long flowSizeUp;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", tag = 16)
    public final Integer flowType;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 2)
    public final String imsi;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 11)
    public final Long lac;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 10)
    public final String plmn;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 9)
    public final Long seedFlowSizeDown;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 8)
    public final Long seedFlowSizeUp;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 7)
    public final Long systemFlowSizeDown;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT64", tag = 6)
    public final Long systemFlowSizeUp;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String btsimName;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.REQUIRED, tag = 1)
    public final Integer ufID;

    /**
     * Fields may be assigned directly or through the chaining setters, each of which returns this.
     * Nothing is validated until build.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<BtsimFlowReq, Builder> {
        public String btsimName;
        public Integer bwTag;
        public Long cell;
        public Integer flowFlag;
        public Long flowSizeDown;
        /**
         * Starts as an empty mutable list, so decode can append one element per tag-18 occurrence
         * without calling the setter first.
         */
        public List<BtsimFlowSizeByRat> flowSizeByRatList = Internal.newMutableList();
        public Long flowSizeUp;
        public Integer flowType;
        public String imsi;
        public Long lac;
        public Double latitude;
        public Double longitude;
        public String plmn;
        public Long seedFlowSizeDown;
        public Long seedFlowSizeUp;
        public Long systemFlowSizeDown;
        public Long systemFlowSizeUp;
        public Integer ufID;

        /**
         * Each setter overwrites the previous value. Decode relies on this, so a tag seen twice,
         * for example tag 1 with 3 and then 5, keeps only the last value, 5.
         */
        public Builder ufID(Integer ufID) {
            this.ufID = ufID;
            return this;
        }

        public Builder imsi(String imsi) {
            this.imsi = imsi;
            return this;
        }

        public Builder btsimName(String btsimName) {
            this.btsimName = btsimName;
            return this;
        }

        public Builder flowSizeUp(Long flowSizeUp) {
            this.flowSizeUp = flowSizeUp;
            return this;
        }

        public Builder flowSizeDown(Long flowSizeDown) {
            this.flowSizeDown = flowSizeDown;
            return this;
        }

        public Builder systemFlowSizeUp(Long systemFlowSizeUp) {
            this.systemFlowSizeUp = systemFlowSizeUp;
            return this;
        }

        public Builder systemFlowSizeDown(Long systemFlowSizeDown) {
            this.systemFlowSizeDown = systemFlowSizeDown;
            return this;
        }

        public Builder seedFlowSizeUp(Long seedFlowSizeUp) {
            this.seedFlowSizeUp = seedFlowSizeUp;
            return this;
        }

        public Builder seedFlowSizeDown(Long seedFlowSizeDown) {
            this.seedFlowSizeDown = seedFlowSizeDown;
            return this;
        }

        public Builder plmn(String plmn) {
            this.plmn = plmn;
            return this;
        }

        public Builder lac(Long lac) {
            this.lac = lac;
            return this;
        }

        public Builder cell(Long cell) {
            this.cell = cell;
            return this;
        }

        public Builder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder flowFlag(Integer flowFlag) {
            this.flowFlag = flowFlag;
            return this;
        }

        public Builder flowType(Integer flowType) {
            this.flowType = flowType;
            return this;
        }

        public Builder bwTag(Integer bwTag) {
            this.bwTag = bwTag;
            return this;
        }

        /**
         * Rejects a null element before storing. The list is kept by reference, not copied, so
         * changes the caller makes before build still reach the copy the constructor takes.
         */
        public Builder flowSizeByRatList(List<BtsimFlowSizeByRat> flowSizeByRatList) {
            Internal.checkElementsNotNull(flowSizeByRatList);
            this.flowSizeByRatList = flowSizeByRatList;
            return this;
        }

        public BtsimFlowReq build() {
            // All four REQUIRED fields must be non-null. For example, with ufID and imsi set but
            // both flow sizes null, the thrown exception names flowSizeUp and flowSizeDown.
            if (this.ufID == null || this.imsi == null || this.flowSizeUp == null || this.flowSizeDown == null) {
                throw Internal.missingRequiredFields(this.ufID, "ufID", this.imsi, "imsi", this.flowSizeUp, "flowSizeUp", this.flowSizeDown, "flowSizeDown");
            }
            // buildUnknownFields hands over the unknown-tag bytes gathered by decode or
            // newBuilder, so those bytes survive a rebuild.
            return new BtsimFlowReq(this.ufID, this.imsi, this.btsimName, this.flowSizeUp, this.flowSizeDown, this.systemFlowSizeUp, this.systemFlowSizeDown, this.seedFlowSizeUp, this.seedFlowSizeDown, this.plmn, this.lac, this.cell, this.longitude, this.latitude, this.flowFlag, this.flowType, this.bwTag, this.flowSizeByRatList, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_BtsimFlowReq extends ProtoAdapter<BtsimFlowReq> {
        ProtoAdapter_BtsimFlowReq() {
            // LENGTH_DELIMITED because a whole message nested inside another is written as a
            // length prefix followed by its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, BtsimFlowReq.class);
        }

        /**
         * Must add up exactly the bytes encode writes, since the size becomes the length prefix
         * when this message is nested. A null optional field contributes 0 and an empty list
         * contributes nothing.
         */
        public int encodedSize(BtsimFlowReq value) {
            // Worked sizes: ufID 1 under tag 1 costs 1 key byte plus 1 varint byte, 2 in total. An
            // imsi of "abc" under tag 2 costs 1 key byte, 1 length byte and 3 data bytes, 5 in
            // total.
            return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.ufID)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.imsi)
                    + (value.btsimName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.btsimName) : 0)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(4, value.flowSizeUp)
                    + ProtoAdapter.UINT64.encodedSizeWithTag(5, value.flowSizeDown)
                    + (value.systemFlowSizeUp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(6, value.systemFlowSizeUp) : 0)
                    + (value.systemFlowSizeDown != null ? ProtoAdapter.UINT64.encodedSizeWithTag(7, value.systemFlowSizeDown) : 0)
                    + (value.seedFlowSizeUp != null ? ProtoAdapter.UINT64.encodedSizeWithTag(8, value.seedFlowSizeUp) : 0)
                    + (value.seedFlowSizeDown != null ? ProtoAdapter.UINT64.encodedSizeWithTag(9, value.seedFlowSizeDown) : 0)
                    + (value.plmn != null ? ProtoAdapter.STRING.encodedSizeWithTag(10, value.plmn) : 0)
                    + (value.lac != null ? ProtoAdapter.UINT64.encodedSizeWithTag(11, value.lac) : 0)
                    + (value.cell != null ? ProtoAdapter.UINT64.encodedSizeWithTag(12, value.cell) : 0)
                    + (value.longitude != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(13, value.longitude) : 0)
                    + (value.latitude != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(14, value.latitude) : 0)
                    + (value.flowFlag != null ? ProtoAdapter.UINT32.encodedSizeWithTag(15, value.flowFlag) : 0)
                    + (value.flowType != null ? ProtoAdapter.UINT32.encodedSizeWithTag(16, value.flowType) : 0)
                    + (value.bwTag != null ? ProtoAdapter.INT32.encodedSizeWithTag(17, value.bwTag) : 0)
                    + BtsimFlowSizeByRat.ADAPTER.asRepeated().encodedSizeWithTag(18, value.flowSizeByRatList)
                    + value.unknownFields().size();
        }

        /**
         * Writes fields in ascending tag order, skipping null optionals; the required ones are
         * written with no null check.
         */
        public void encode(ProtoWriter writer, BtsimFlowReq value) throws IOException {
            ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.ufID);
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imsi);
            if (value.btsimName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.btsimName);
            }
            ProtoAdapter.UINT64.encodeWithTag(writer, 4, value.flowSizeUp);
            ProtoAdapter.UINT64.encodeWithTag(writer, 5, value.flowSizeDown);
            if (value.systemFlowSizeUp != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 6, value.systemFlowSizeUp);
            }
            if (value.systemFlowSizeDown != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 7, value.systemFlowSizeDown);
            }
            if (value.seedFlowSizeUp != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 8, value.seedFlowSizeUp);
            }
            if (value.seedFlowSizeDown != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 9, value.seedFlowSizeDown);
            }
            if (value.plmn != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.plmn);
            }
            if (value.lac != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 11, value.lac);
            }
            if (value.cell != null) {
                ProtoAdapter.UINT64.encodeWithTag(writer, 12, value.cell);
            }
            if (value.longitude != null) {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 13, value.longitude);
            }
            if (value.latitude != null) {
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 14, value.latitude);
            }
            if (value.flowFlag != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.flowFlag);
            }
            if (value.flowType != null) {
                ProtoAdapter.UINT32.encodeWithTag(writer, 16, value.flowType);
            }
            if (value.bwTag != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 17, value.bwTag);
            }
            // Writes one tag-18 entry per list element, each as its own length-delimited message.
            BtsimFlowSizeByRat.ADAPTER.asRepeated().encodeWithTag(writer, 18, value.flowSizeByRatList);
            // Unknown fields are appended raw after the known ones, so re-encoding a decoded
            // message keeps tags this class does not recognise.
            writer.writeBytes(value.unknownFields());
        }

        public BtsimFlowReq decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage before returning; that
            // call closes this message's length-delimited span.
            long token = reader.beginMessage();
            while (true) {
                int tag = reader.nextTag();
                // -1 signals that this message's bytes are exhausted. build then throws if any of
                // tags 1, 2, 4 or 5 never appeared.
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        builder.ufID(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 2:
                        builder.imsi(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.btsimName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.flowSizeUp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 5:
                        builder.flowSizeDown(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 6:
                        builder.systemFlowSizeUp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 7:
                        builder.systemFlowSizeDown(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 8:
                        builder.seedFlowSizeUp(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 9:
                        builder.seedFlowSizeDown(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 10:
                        builder.plmn(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 11:
                        builder.lac(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 12:
                        builder.cell(ProtoAdapter.UINT64.decode(reader));
                        break;
                    case 13:
                        builder.longitude(ProtoAdapter.DOUBLE.decode(reader));
                        break;
                    case 14:
                        builder.latitude(ProtoAdapter.DOUBLE.decode(reader));
                        break;
                    case 15:
                        builder.flowFlag(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 16:
                        builder.flowType(ProtoAdapter.UINT32.decode(reader));
                        break;
                    case 17:
                        builder.bwTag(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 18:
                        // Each tag-18 occurrence decodes one embedded element and appends it, so
                        // elements keep their wire order.
                        builder.flowSizeByRatList.add(BtsimFlowSizeByRat.ADAPTER.decode(reader));
                        break;
                    default:
                        // An unrecognised tag is read with the raw adapter for its wire encoding
                        // and kept with that encoding, so encode can write it back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        /**
         * Every scalar field is kept as is, since none is marked for redaction. Only list elements
         * pass through their own adapter's redact, and unknown fields are dropped.
         */
        public BtsimFlowReq redact(BtsimFlowReq value) {
            Builder builder = value.newBuilder();
            Internal.redactElements(builder.flowSizeByRatList, BtsimFlowSizeByRat.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Convenience form that supplies ByteString.EMPTY, giving a message with no unknown fields.
     */
    public BtsimFlowReq(Integer ufID, String imsi, String btsimName, Long flowSizeUp, Long flowSizeDown, Long systemFlowSizeUp, Long systemFlowSizeDown, Long seedFlowSizeUp, Long seedFlowSizeDown, String plmn, Long lac, Long cell, Double longitude, Double latitude, Integer flowFlag, Integer flowType, Integer bwTag, List<BtsimFlowSizeByRat> flowSizeByRatList) {
        this(ufID, imsi, btsimName, flowSizeUp, flowSizeDown, systemFlowSizeUp, systemFlowSizeDown, seedFlowSizeUp, seedFlowSizeDown, plmn, lac, cell, longitude, latitude, flowFlag, flowType, bwTag, flowSizeByRatList, ByteString.EMPTY);
    }

    /**
     * Unlike Builder.build, this constructor does not check required fields. Callers must pass
     * non-null ufID, imsi, flowSizeUp and flowSizeDown, because equals, hashCode and the adapter
     * dereference them.
     */
    public BtsimFlowReq(Integer ufID, String imsi, String btsimName, Long flowSizeUp, Long flowSizeDown, Long systemFlowSizeUp, Long systemFlowSizeDown, Long seedFlowSizeUp, Long seedFlowSizeDown, String plmn, Long lac, Long cell, Double longitude, Double latitude, Integer flowFlag, Integer flowType, Integer bwTag, List<BtsimFlowSizeByRat> flowSizeByRatList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.ufID = ufID;
        this.imsi = imsi;
        this.btsimName = btsimName;
        this.flowSizeUp = flowSizeUp;
        this.flowSizeDown = flowSizeDown;
        this.systemFlowSizeUp = systemFlowSizeUp;
        this.systemFlowSizeDown = systemFlowSizeDown;
        this.seedFlowSizeUp = seedFlowSizeUp;
        this.seedFlowSizeDown = seedFlowSizeDown;
        this.plmn = plmn;
        this.lac = lac;
        this.cell = cell;
        this.longitude = longitude;
        this.latitude = latitude;
        this.flowFlag = flowFlag;
        this.flowType = flowType;
        this.bwTag = bwTag;
        // Stores an immutable copy, so later changes to the caller's list do not reach this
        // message, and the list field is never null.
        this.flowSizeByRatList = Internal.immutableCopyOf("flowSizeByRatList", flowSizeByRatList);
    }

    /**
     * Copies every field back into a Builder so a message can be edited and rebuilt.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.ufID = this.ufID;
        builder.imsi = this.imsi;
        builder.btsimName = this.btsimName;
        builder.flowSizeUp = this.flowSizeUp;
        builder.flowSizeDown = this.flowSizeDown;
        builder.systemFlowSizeUp = this.systemFlowSizeUp;
        builder.systemFlowSizeDown = this.systemFlowSizeDown;
        builder.seedFlowSizeUp = this.seedFlowSizeUp;
        builder.seedFlowSizeDown = this.seedFlowSizeDown;
        builder.plmn = this.plmn;
        builder.lac = this.lac;
        builder.cell = this.cell;
        builder.longitude = this.longitude;
        builder.latitude = this.latitude;
        builder.flowFlag = this.flowFlag;
        builder.flowType = this.flowType;
        builder.bwTag = this.bwTag;
        // Copies into a fresh mutable list, because the message's own list is immutable and the
        // builder must allow edits.
        builder.flowSizeByRatList = Internal.copyOf("flowSizeByRatList", this.flowSizeByRatList);
        // Carries the unknown fields over, so build reproduces them.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof BtsimFlowReq)) {
            return false;
        }
        BtsimFlowReq o = (BtsimFlowReq) other;
        // Required fields are compared with equals directly, which needs them non-null. Optional
        // fields use Internal.equals, under which two nulls count as equal. Unknown bytes are
        // compared too, so two messages that differ only in unrecognised tags are unequal.
        if (unknownFields().equals(o.unknownFields()) && this.ufID.equals(o.ufID) && this.imsi.equals(o.imsi) && Internal.equals(this.btsimName, o.btsimName) && this.flowSizeUp.equals(o.flowSizeUp) && this.flowSizeDown.equals(o.flowSizeDown) && Internal.equals(this.systemFlowSizeUp, o.systemFlowSizeUp) && Internal.equals(this.systemFlowSizeDown, o.systemFlowSizeDown) && Internal.equals(this.seedFlowSizeUp, o.seedFlowSizeUp) && Internal.equals(this.seedFlowSizeDown, o.seedFlowSizeDown) && Internal.equals(this.plmn, o.plmn) && Internal.equals(this.lac, o.lac) && Internal.equals(this.cell, o.cell) && Internal.equals(this.longitude, o.longitude) && Internal.equals(this.latitude, o.latitude) && Internal.equals(this.flowFlag, o.flowFlag) && Internal.equals(this.flowType, o.flowType) && Internal.equals(this.bwTag, o.bwTag) && this.flowSizeByRatList.equals(o.flowSizeByRatList)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // hashCode is a cache field inherited from Message, where 0 means not yet computed. A
        // message whose hash really is 0 is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds each field in tag order as result * 37 + fieldHash, with null counting as 0. If
        // unknownFields hashed to 2 and ufID were 1, the first step gives 2 * 37 + 1 = 75, which
        // is multiplied by 37 again before imsi's hash is added.
        result = (((((((((((((((((((((((((((((((((((unknownFields().hashCode() * 37) + this.ufID.hashCode()) * 37) + this.imsi.hashCode()) * 37) + (this.btsimName != null ? this.btsimName.hashCode() : 0)) * 37) + this.flowSizeUp.hashCode()) * 37) + this.flowSizeDown.hashCode()) * 37) + (this.systemFlowSizeUp != null ? this.systemFlowSizeUp.hashCode() : 0)) * 37) + (this.systemFlowSizeDown != null ? this.systemFlowSizeDown.hashCode() : 0)) * 37) + (this.seedFlowSizeUp != null ? this.seedFlowSizeUp.hashCode() : 0)) * 37) + (this.seedFlowSizeDown != null ? this.seedFlowSizeDown.hashCode() : 0)) * 37) + (this.plmn != null ? this.plmn.hashCode() : 0)) * 37) + (this.lac != null ? this.lac.hashCode() : 0)) * 37) + (this.cell != null ? this.cell.hashCode() : 0)) * 37) + (this.longitude != null ? this.longitude.hashCode() : 0)) * 37) + (this.latitude != null ? this.latitude.hashCode() : 0)) * 37) + (this.flowFlag != null ? this.flowFlag.hashCode() : 0)) * 37) + (this.flowType != null ? this.flowType.hashCode() : 0)) * 37) + (this.bwTag != null ? this.bwTag.hashCode() : 0)) * 37) + this.flowSizeByRatList.hashCode();
        this.hashCode = result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every entry starts with ", ", so the final line can swap the first two characters for
        // the class prefix.
        builder.append(", ufID=").append(this.ufID);
        builder.append(", imsi=").append(this.imsi);
        if (this.btsimName != null) {
            builder.append(", btsimName=").append(this.btsimName);
        }
        builder.append(", flowSizeUp=").append(this.flowSizeUp);
        builder.append(", flowSizeDown=").append(this.flowSizeDown);
        if (this.systemFlowSizeUp != null) {
            builder.append(", systemFlowSizeUp=").append(this.systemFlowSizeUp);
        }
        if (this.systemFlowSizeDown != null) {
            builder.append(", systemFlowSizeDown=").append(this.systemFlowSizeDown);
        }
        if (this.seedFlowSizeUp != null) {
            builder.append(", seedFlowSizeUp=").append(this.seedFlowSizeUp);
        }
        if (this.seedFlowSizeDown != null) {
            builder.append(", seedFlowSizeDown=").append(this.seedFlowSizeDown);
        }
        if (this.plmn != null) {
            builder.append(", plmn=").append(this.plmn);
        }
        if (this.lac != null) {
            builder.append(", lac=").append(this.lac);
        }
        if (this.cell != null) {
            builder.append(", cell=").append(this.cell);
        }
        if (this.longitude != null) {
            builder.append(", longitude=").append(this.longitude);
        }
        if (this.latitude != null) {
            builder.append(", latitude=").append(this.latitude);
        }
        if (this.flowFlag != null) {
            builder.append(", flowFlag=").append(this.flowFlag);
        }
        if (this.flowType != null) {
            builder.append(", flowType=").append(this.flowType);
        }
        if (this.bwTag != null) {
            builder.append(", bwTag=").append(this.bwTag);
        }
        // An empty list is left out, the same way null optional fields are.
        if (!this.flowSizeByRatList.isEmpty()) {
            builder.append(", flowSizeByRatList=").append(this.flowSizeByRatList);
        }
        // Example: ufID 1 and imsi x build ", ufID=1, imsi=x", which becomes "BtsimFlowReq{ufID=1,
        // imsi=x}".
        return builder.replace(0, 2, "BtsimFlowReq{").append('}').toString();
    }
}
