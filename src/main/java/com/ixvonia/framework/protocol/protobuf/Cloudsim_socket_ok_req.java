/*
 * Defines a Wire protobuf message that reports an established socket. It holds two required
 * strings, imsi and imei, plus optional readings: modul, host_plmn as text, host_lac, host_rat and
 * host_cid as uint32, and host_rssi as a signed int32. Callers set values on a Builder, whose
 * build() checks the two required strings. ADAPTER writes tags 1 to 8 in order, followed by any
 * unknown bytes. decode goes through the same Builder, so a payload missing imsi or imei throws
 * instead of returning.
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

/**
 * Reports that the cloud SIM socket is up, carried by AssReq (tag 58).
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 *
 * imsi and imei are read with ?. but without a null check, as the required fields of
 * Frequent_auth_detection_result_req are, so they are required.
 */
public final class Cloudsim_socket_ok_req extends Message<Cloudsim_socket_ok_req, Cloudsim_socket_ok_req.Builder> {
  /**
   * The single shared codec. Its LENGTH_DELIMITED encoding is how the message is written when
   * nested inside another message.
   */
  public static final ProtoAdapter<Cloudsim_socket_ok_req> ADAPTER = new ProtoAdapter_Cloudsim_socket_ok_req();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are never applied here. An unset optional field stays null and is
   * omitted from the wire, which keeps it distinct from an explicit empty string or 0.
   */
  public static final String DEFAULT_IMSI = "";

  /**
   * imsi is held as text, so leading zeros survive. It is written as UTF-8 with a length prefix:
   * "123" costs a 1-byte key, a 1-byte length and 3 bytes, 5 in all.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String imsi;

  public static final String DEFAULT_IMEI = "";

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String imei;

  public static final Integer DEFAULT_MODUL = 0;

  /**
   * The uint32 fields sit in signed Integers. A wire value above Integer.MAX_VALUE, such as
   * 3000000000, reads as -1294967296 and encodes back to the same varint.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer modul;

  public static final String DEFAULT_HOST_PLMN = "";

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String host_plmn;

  public static final Integer DEFAULT_HOST_LAC = 0;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer host_lac;

  public static final Integer DEFAULT_HOST_RAT = 0;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer host_rat;

  public static final Integer DEFAULT_HOST_CID = 0;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer host_cid;

  /**
   * host_rssi is the only field encoded as signed INT32. Protobuf sign-extends a negative int32 to
   * a 10-byte varint, so -70 takes 11 bytes with its key while 70 takes 2.
   */
  public static final Integer DEFAULT_HOST_RSSI = 0;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer host_rssi;

  /**
   * This constructor starts with no unknown fields. Neither constructor checks imsi or imei; only
   * Builder.build does.
   */
  public Cloudsim_socket_ok_req(String imsi, String imei, Integer modul, String host_plmn, Integer host_lac, Integer host_rat, Integer host_cid, Integer host_rssi) {
    this(imsi, imei, modul, host_plmn, host_lac, host_rat, host_cid, host_rssi, ByteString.EMPTY);
  }

  public Cloudsim_socket_ok_req(String imsi, String imei, Integer modul, String host_plmn, Integer host_lac, Integer host_rat, Integer host_cid, Integer host_rssi, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.imsi = imsi;
    this.imei = imei;
    this.modul = modul;
    this.host_plmn = host_plmn;
    this.host_lac = host_lac;
    this.host_rat = host_rat;
    this.host_cid = host_cid;
    this.host_rssi = host_rssi;
  }

  /**
   * Copies all eight fields and the unknown bytes, so a change and rebuild keeps tags this class
   * does not know.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.imsi = imsi;
    builder.imei = imei;
    builder.modul = modul;
    builder.host_plmn = host_plmn;
    builder.host_lac = host_lac;
    builder.host_rat = host_rat;
    builder.host_cid = host_cid;
    builder.host_rssi = host_rssi;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Unknown fields are compared first, so extra tags alone make two instances unequal.
   * Internal.equals treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Cloudsim_socket_ok_req)) return false;
    Cloudsim_socket_ok_req o = (Cloudsim_socket_ok_req) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(imsi, o.imsi)
        && Internal.equals(imei, o.imei)
        && Internal.equals(modul, o.modul)
        && Internal.equals(host_plmn, o.host_plmn)
        && Internal.equals(host_lac, o.host_lac)
        && Internal.equals(host_rat, o.host_rat)
        && Internal.equals(host_cid, o.host_cid)
        && Internal.equals(host_rssi, o.host_rssi);
  }

  /**
   * Computed once and stored in Message's hashCode field, which works because every field is
   * final. A real hash of 0 looks uncomputed and is rebuilt on each call.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (imsi != null ? imsi.hashCode() : 0);
      result = result * 37 + (imei != null ? imei.hashCode() : 0);
      result = result * 37 + (modul != null ? modul.hashCode() : 0);
      result = result * 37 + (host_plmn != null ? host_plmn.hashCode() : 0);
      result = result * 37 + (host_lac != null ? host_lac.hashCode() : 0);
      result = result * 37 + (host_rat != null ? host_rat.hashCode() : 0);
      result = result * 37 + (host_cid != null ? host_cid.hashCode() : 0);
      result = result * 37 + (host_rssi != null ? host_rssi.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  /**
   * imsi and imei are printed in full whenever they are set.
   */
  @Override
  public String toString() {
    // Each set field is appended with a leading ", ", and the replace below turns the first one
    // into the class prefix. With every field null, the builder is empty and the result is
    // "Cloudsim_socket_ok_req{}".
    StringBuilder builder = new StringBuilder();
    if (imsi != null) builder.append(", imsi=").append(imsi);
    if (imei != null) builder.append(", imei=").append(imei);
    if (modul != null) builder.append(", modul=").append(modul);
    if (host_plmn != null) builder.append(", host_plmn=").append(host_plmn);
    if (host_lac != null) builder.append(", host_lac=").append(host_lac);
    if (host_rat != null) builder.append(", host_rat=").append(host_rat);
    if (host_cid != null) builder.append(", host_cid=").append(host_cid);
    if (host_rssi != null) builder.append(", host_rssi=").append(host_rssi);
    return builder.replace(0, 2, "Cloudsim_socket_ok_req{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Cloudsim_socket_ok_req, Builder> {
    /**
     * The Builder fields are public and can be assigned directly without the setters. build()
     * checks only imsi and imei.
     */
    public String imsi;

    public String imei;

    public Integer modul;

    public String host_plmn;

    public Integer host_lac;

    public Integer host_rat;

    public Integer host_cid;

    public Integer host_rssi;

    public Builder() {
    }

    public Builder imsi(String imsi) {
      this.imsi = imsi;
      return this;
    }

    public Builder imei(String imei) {
      this.imei = imei;
      return this;
    }

    public Builder modul(Integer modul) {
      this.modul = modul;
      return this;
    }

    public Builder host_plmn(String host_plmn) {
      this.host_plmn = host_plmn;
      return this;
    }

    public Builder host_lac(Integer host_lac) {
      this.host_lac = host_lac;
      return this;
    }

    public Builder host_rat(Integer host_rat) {
      this.host_rat = host_rat;
      return this;
    }

    public Builder host_cid(Integer host_cid) {
      this.host_cid = host_cid;
      return this;
    }

    public Builder host_rssi(Integer host_rssi) {
      this.host_rssi = host_rssi;
      return this;
    }

    /**
     * Only imsi and imei are checked; an empty string passes. decode ends here too, so a payload
     * missing tag 1 or tag 2 throws the exception from Internal.missingRequiredFields.
     */
    @Override
    public Cloudsim_socket_ok_req build() {
      if (imsi == null
          || imei == null) {
        throw Internal.missingRequiredFields(imsi, "imsi",
            imei, "imei");
      }
      return new Cloudsim_socket_ok_req(imsi, imei, modul, host_plmn, host_lac, host_rat, host_cid, host_rssi, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Cloudsim_socket_ok_req extends ProtoAdapter<Cloudsim_socket_ok_req> {
    ProtoAdapter_Cloudsim_socket_ok_req() {
      super(FieldEncoding.LENGTH_DELIMITED, Cloudsim_socket_ok_req.class);
    }

    /**
     * Must equal what encode writes, because the size becomes the length prefix of a nested
     * message.
     */
    @Override
    public int encodedSize(Cloudsim_socket_ok_req value) {
      // Example: imsi "123" and a 15-character imei give 5 + (1 + 1 + 15) = 22 bytes. Adding
      // host_rssi -70 adds 11 more, for 33.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.imsi)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.imei)
          + (value.modul != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.modul) : 0)
          + (value.host_plmn != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.host_plmn) : 0)
          + (value.host_lac != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.host_lac) : 0)
          + (value.host_rat != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.host_rat) : 0)
          + (value.host_cid != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.host_cid) : 0)
          + (value.host_rssi != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.host_rssi) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Cloudsim_socket_ok_req value) throws IOException {
      // The two required strings are written without a null check, relying on build() having set
      // them. The optional fields follow in tag order, then the unknown bytes.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.imsi);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imei);
      if (value.modul != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.modul);
      if (value.host_plmn != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.host_plmn);
      if (value.host_lac != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.host_lac);
      if (value.host_rat != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.host_rat);
      if (value.host_cid != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.host_cid);
      if (value.host_rssi != null) ProtoAdapter.INT32.encodeWithTag(writer, 8, value.host_rssi);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Cloudsim_socket_ok_req decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. A repeated known tag overwrites the earlier
      // value through the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.imsi(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.imei(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.modul(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.host_plmn(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.host_lac(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.host_rat(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.host_cid(ProtoAdapter.UINT32.decode(reader)); break;
          case 8: builder.host_rssi(ProtoAdapter.INT32.decode(reader)); break;
          // Tags beyond 8 are kept raw with their wire type, so re-encoding passes them on.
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

    /**
     * Nothing is marked as redacted, so only unknown fields are removed. imsi and imei remain and
     * the build() check still passes.
     */
    @Override
    public Cloudsim_socket_ok_req redact(Cloudsim_socket_ok_req value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
