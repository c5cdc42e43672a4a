/*
 * Packs radio and location readings with a PLMN list and supported key types into one message
 * whose fields are all optional. The Builder gathers values through chained setters or direct
 * field writes. build() copies the two lists into immutable ones and attaches any unknown fields.
 * The adapter's encode emits present fields in tag order, skipping null ones and putting unknown
 * bytes last, and encodedSize mirrors it field for field to give the length prefix when nested.
 * decode walks tags until the message ends, setting scalars, appending list elements and
 * preserving unrecognised tags.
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
 * Asks for a virtual SIM, carried by AssReq (tag 7).
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * encryption_type is read with isNotEmpty() (the types the terminal supports), unlike the single
 * encryption_type of the responses. longitude/latitude are doubles as in BtsimFlowReq.
 */
public final class DispatchVsimReq extends Message<DispatchVsimReq, DispatchVsimReq.Builder> {
  public static final ProtoAdapter<DispatchVsimReq> ADAPTER = new ProtoAdapter_DispatchVsimReq();

  private static final long serialVersionUID = 0L;

  /**
   * Each PlmnInfo is written as its own length-prefixed tag-1 record, in list order; an empty list
   * writes nothing.
   */
  @WireField(
      tag = 1,
      adapter = "com.ixvonia.framework.protocol.protobuf.PlmnInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PlmnInfo> plmnList;

  /**
   * The DEFAULT_ constants are not applied in this class: a field absent from the bytes stays null
   * after decode, so callers must supply the default themselves.
   */
  public static final Integer DEFAULT_LAC = 0;

  /**
   * This UINT32 is held in a signed Integer, so wire values above 2147483647 come out negative;
   * for example, 4294967295 reads as -1.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer lac;

  public static final Integer DEFAULT_CELLID = 0;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer cellid;

  public static final Double DEFAULT_LONGITUDE = 0.0d;

  /**
   * DOUBLE is a fixed 64-bit field, so each coordinate costs 9 bytes with its one-byte key,
   * whatever its value.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double longitude;

  public static final Double DEFAULT_LATITUDE = 0.0d;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE"
  )
  public final Double latitude;

  public static final Integer DEFAULT_TIME_STAMP = 0;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer time_stamp;

  public static final Boolean DEFAULT_IS_SUPPORT_SOFTSIM = false;

  /**
   * Null means the field was not sent, which differs from false; encode writes an explicit false
   * when the field holds false.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean is_support_softSim;

  /**
   * Written as one tag-8 varint per element rather than packed; decode adds one element for each
   * tag-8 entry it meets.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> encryption_type;

  public static final String DEFAULT_ENCRYPTION_KEY = "";

  /**
   * Only null is skipped on encode, so an empty string is still written as a key plus a zero
   * length.
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String encryption_key;

  public DispatchVsimReq(List<PlmnInfo> plmnList, Integer lac, Integer cellid, Double longitude, Double latitude, Integer time_stamp, Boolean is_support_softSim, List<Integer> encryption_type, String encryption_key) {
    this(plmnList, lac, cellid, longitude, latitude, time_stamp, is_support_softSim, encryption_type, encryption_key, ByteString.EMPTY);
  }

  public DispatchVsimReq(List<PlmnInfo> plmnList, Integer lac, Integer cellid, Double longitude, Double latitude, Integer time_stamp, Boolean is_support_softSim, List<Integer> encryption_type, String encryption_key, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Both lists are copied into immutable lists, while scalars are stored as passed, including
    // null.
    this.plmnList = Internal.immutableCopyOf("plmnList", plmnList);
    this.lac = lac;
    this.cellid = cellid;
    this.longitude = longitude;
    this.latitude = latitude;
    this.time_stamp = time_stamp;
    this.is_support_softSim = is_support_softSim;
    this.encryption_type = Internal.immutableCopyOf("encryption_type", encryption_type);
    this.encryption_key = encryption_key;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets mutable copies of the lists, so adding to them does not alter this message.
    builder.plmnList = Internal.copyOf("plmnList", plmnList);
    builder.lac = lac;
    builder.cellid = cellid;
    builder.longitude = longitude;
    builder.latitude = latitude;
    builder.time_stamp = time_stamp;
    builder.is_support_softSim = is_support_softSim;
    builder.encryption_type = Internal.copyOf("encryption_type", encryption_type);
    builder.encryption_key = encryption_key;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DispatchVsimReq)) return false;
    DispatchVsimReq o = (DispatchVsimReq) other;
    // Doubles compare through Double.equals, so NaN equals NaN, while 0.0 and -0.0 differ; a sign
    // change in a coordinate alone makes two messages unequal.
    return unknownFields().equals(o.unknownFields())
        && plmnList.equals(o.plmnList)
        && Internal.equals(lac, o.lac)
        && Internal.equals(cellid, o.cellid)
        && Internal.equals(longitude, o.longitude)
        && Internal.equals(latitude, o.latitude)
        && Internal.equals(time_stamp, o.time_stamp)
        && Internal.equals(is_support_softSim, o.is_support_softSim)
        && encryption_type.equals(o.encryption_type)
        && Internal.equals(encryption_key, o.encryption_key);
  }

  @Override
  public int hashCode() {
    // The result is cached in Message's hashCode field; a sum that happens to be 0 is simply
    // recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + plmnList.hashCode();
      result = result * 37 + (lac != null ? lac.hashCode() : 0);
      result = result * 37 + (cellid != null ? cellid.hashCode() : 0);
      result = result * 37 + (longitude != null ? longitude.hashCode() : 0);
      result = result * 37 + (latitude != null ? latitude.hashCode() : 0);
      result = result * 37 + (time_stamp != null ? time_stamp.hashCode() : 0);
      result = result * 37 + (is_support_softSim != null ? is_support_softSim.hashCode() : 0);
      result = result * 37 + encryption_type.hashCode();
      result = result * 37 + (encryption_key != null ? encryption_key.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!plmnList.isEmpty()) builder.append(", plmnList=").append(plmnList);
    if (lac != null) builder.append(", lac=").append(lac);
    if (cellid != null) builder.append(", cellid=").append(cellid);
    if (longitude != null) builder.append(", longitude=").append(longitude);
    if (latitude != null) builder.append(", latitude=").append(latitude);
    if (time_stamp != null) builder.append(", time_stamp=").append(time_stamp);
    if (is_support_softSim != null) builder.append(", is_support_softSim=").append(is_support_softSim);
    if (!encryption_type.isEmpty()) builder.append(", encryption_type=").append(encryption_type);
    if (encryption_key != null) builder.append(", encryption_key=").append(encryption_key);
    // Each piece starts with ", ", and the first is replaced by the class name: ", lac=5,
    // cellid=7" becomes "DispatchVsimReq{lac=5, cellid=7}". With nothing appended, the empty
    // builder still gives "DispatchVsimReq{}".
    return builder.replace(0, 2, "DispatchVsimReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DispatchVsimReq, Builder> {
    /**
     * The public fields let decode and callers set values directly; a list assigned this way skips
     * the null-element check that the setter does.
     */
    public List<PlmnInfo> plmnList;

    public Integer lac;

    public Integer cellid;

    public Double longitude;

    public Double latitude;

    public Integer time_stamp;

    public Boolean is_support_softSim;

    public List<Integer> encryption_type;

    public String encryption_key;

    /**
     * The lists start empty and mutable so decode can append without null checks; scalars start
     * null.
     */
    public Builder() {
      plmnList = Internal.newMutableList();
      encryption_type = Internal.newMutableList();
    }

    public Builder plmnList(List<PlmnInfo> plmnList) {
      // A list holding a null element is rejected. The list itself is kept rather than copied
      // until build(), so later changes to it before build() are carried into the message.
      Internal.checkElementsNotNull(plmnList);
      this.plmnList = plmnList;
      return this;
    }

    public Builder lac(Integer lac) {
      this.lac = lac;
      return this;
    }

    public Builder cellid(Integer cellid) {
      this.cellid = cellid;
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

    public Builder time_stamp(Integer time_stamp) {
      this.time_stamp = time_stamp;
      return this;
    }

    public Builder is_support_softSim(Boolean is_support_softSim) {
      this.is_support_softSim = is_support_softSim;
      return this;
    }

    public Builder encryption_type(List<Integer> encryption_type) {
      Internal.checkElementsNotNull(encryption_type);
      this.encryption_type = encryption_type;
      return this;
    }

    public Builder encryption_key(String encryption_key) {
      this.encryption_key = encryption_key;
      return this;
    }

    @Override
    public DispatchVsimReq build() {
      // There is no required field, so an empty builder builds a message that encodes only its
      // unknown bytes, or nothing at all.
      return new DispatchVsimReq(plmnList, lac, cellid, longitude, latitude, time_stamp, is_support_softSim, encryption_type, encryption_key, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DispatchVsimReq extends ProtoAdapter<DispatchVsimReq> {
    ProtoAdapter_DispatchVsimReq() {
      super(FieldEncoding.LENGTH_DELIMITED, DispatchVsimReq.class);
    }

    @Override
    public int encodedSize(DispatchVsimReq value) {
      // This sum must match encode piece for piece, or a nested copy gets a wrong length prefix.
      // Example: lac 300 costs 1 key byte + 2 varint bytes = 3; longitude adds 9; a present false
      // is_support_softSim adds 2.
      return PlmnInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.plmnList)
          + (value.lac != null ? ProtoAdapter.UINT32.encodedSizeWithTag(2, value.lac) : 0)
          + (value.cellid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.cellid) : 0)
          + (value.longitude != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.longitude) : 0)
          + (value.latitude != null ? ProtoAdapter.DOUBLE.encodedSizeWithTag(5, value.latitude) : 0)
          + (value.time_stamp != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.time_stamp) : 0)
          + (value.is_support_softSim != null ? ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_support_softSim) : 0)
          + ProtoAdapter.UINT32.asRepeated().encodedSizeWithTag(8, value.encryption_type)
          + (value.encryption_key != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.encryption_key) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DispatchVsimReq value) throws IOException {
      PlmnInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.plmnList);
      if (value.lac != null) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.lac);
      if (value.cellid != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.cellid);
      if (value.longitude != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.longitude);
      if (value.latitude != null) ProtoAdapter.DOUBLE.encodeWithTag(writer, 5, value.latitude);
      if (value.time_stamp != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.time_stamp);
      if (value.is_support_softSim != null) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_support_softSim);
      // Each element of the list gets its own key, so three types cost three keys plus three
      // varints.
      ProtoAdapter.UINT32.asRepeated().encodeWithTag(writer, 8, value.encryption_type);
      if (value.encryption_key != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.encryption_key);
      // Unknown fields are written after all known ones, so a decode-encode round trip can move
      // them relative to where they first arrived.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DispatchVsimReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the bound that beginMessage set, which ends the loop at this
      // message's last byte.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 entry is decoded as a whole nested message and appended. A scalar tag seen
          // twice keeps only its last value.
          case 1: builder.plmnList.add(PlmnInfo.ADAPTER.decode(reader)); break;
          case 2: builder.lac(ProtoAdapter.UINT32.decode(reader)); break;
          case 3: builder.cellid(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.longitude(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 5: builder.latitude(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 6: builder.time_stamp(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.is_support_softSim(ProtoAdapter.BOOL.decode(reader)); break;
          case 8: builder.encryption_type.add(ProtoAdapter.UINT32.decode(reader)); break;
          case 9: builder.encryption_key(ProtoAdapter.STRING.decode(reader)); break;
          // Any tag outside 1 to 9 is read with the raw adapter for its wire encoding and kept, so
          // it is written back on encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public DispatchVsimReq redact(DispatchVsimReq value) {
      Builder builder = value.newBuilder();
      // Only plmnList elements are redacted, each through its own adapter, and unknown fields are
      // dropped; scalars, encryption_key among them, are carried over unchanged.
      Internal.redactElements(builder.plmnList, PlmnInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
