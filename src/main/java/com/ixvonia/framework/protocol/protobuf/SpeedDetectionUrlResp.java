/*
 * Defines the reply to the speed-test URL request as a Wire message, a Builder and a nested
 * ProtoAdapter. Its only required field is an unsigned error code; the rest are optional scalars
 * and two repeated lists, one of PlmnInfo records and one of URL strings. The adapter decodes into
 * a Builder and calls build(), so a payload lacking tag 1 is rejected. Optional scalars are sized
 * and written only when non-null, so an unset field costs no bytes and reads back as null rather
 * than its DEFAULT_ value. After construction the lists are never null; an absent list is an empty
 * one.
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
 * Answer to SpeedDetectionUrlReq.
 *
 * No .proto and no other message in the tree gives the tags of this message, so its fields are
 * numbered 1.. in the order PrivacyFormat first reads them. Names are those it reads; types follow
 * how it reads them (a value passed straight to a String formatter or a String extension is a
 * string, ki/opc-style .length reads are strings, a .toString() on an imsi/imei is a uint64 as in
 * LoginReq, .isNotEmpty() is a repeated field). A field it appends without a null check is
 * required, as in LoginReq, whose unchecked fields are its required ones; a null-checked field is
 * optional.
 */
public final class SpeedDetectionUrlResp extends Message<SpeedDetectionUrlResp, SpeedDetectionUrlResp.Builder> {
  /**
   * One shared codec instance, also passed to the Message superclass by the constructor.
   */
  public static final ProtoAdapter<SpeedDetectionUrlResp> ADAPTER = new ProtoAdapter_SpeedDetectionUrlResp();

  private static final long serialVersionUID = 0L;

  /**
   * No code here substitutes this value; a missing errorCode makes build() throw.
   */
  public static final Integer DEFAULT_ERRORCODE = 0;

  /**
   * UINT32 held in a signed Integer: wire values above 2147483647 read back negative. Being
   * required, it is written on every encode, even when 0.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer errorCode;

  /**
   * Elements keep their wire order, each carried in its own tag-2 record.
   */
  @WireField(
      tag = 2,
      adapter = "com.ixvonia.framework.protocol.protobuf.PlmnInfo#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<PlmnInfo> plmnarray;

  public static final Integer DEFAULT_LAC = 0;

  /**
   * Optional: null means the peer did not send it, while an explicit 0 is written and decodes as
   * 0, so callers can tell the two apart.
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer lac;

  public static final Integer DEFAULT_SN = 0;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer sn;

  public static final Integer DEFAULT_ACTIONTYPE = 0;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer actionType;

  /**
   * Each URL is a separate tag-6 string record, in list order. A 20-character ASCII URL costs 22
   * bytes: tag, one-byte length, then the bytes. Strings longer than 127 bytes need a longer
   * length varint.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> urls;

  public static final Integer DEFAULT_DELAYTIME = 0;

  /**
   * Same UINT32-in-Integer range caveat as lac: values past 2147483647 come back negative.
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer delayTime;

  public static final Integer DEFAULT_DOWNLOADRATE = 0;

  /**
   * Optional like delayTime; null writes nothing, 0 writes two bytes.
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32"
  )
  public final Integer downloadRate;

  public SpeedDetectionUrlResp(Integer errorCode, List<PlmnInfo> plmnarray, Integer lac, Integer sn, Integer actionType, List<String> urls, Integer delayTime, Integer downloadRate) {
    this(errorCode, plmnarray, lac, sn, actionType, urls, delayTime, downloadRate, ByteString.EMPTY);
  }

  /**
   * Both lists are copied into unmodifiable ones; the scalars, errorCode included, are stored as
   * given, and only build() checks for null.
   */
  public SpeedDetectionUrlResp(Integer errorCode, List<PlmnInfo> plmnarray, Integer lac, Integer sn, Integer actionType, List<String> urls, Integer delayTime, Integer downloadRate, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.errorCode = errorCode;
    this.plmnarray = Internal.immutableCopyOf("plmnarray", plmnarray);
    this.lac = lac;
    this.sn = sn;
    this.actionType = actionType;
    this.urls = Internal.immutableCopyOf("urls", urls);
    this.delayTime = delayTime;
    this.downloadRate = downloadRate;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.errorCode = errorCode;
    builder.plmnarray = Internal.copyOf("plmnarray", plmnarray);
    builder.lac = lac;
    builder.sn = sn;
    builder.actionType = actionType;
    builder.urls = Internal.copyOf("urls", urls);
    builder.delayTime = delayTime;
    builder.downloadRate = downloadRate;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SpeedDetectionUrlResp)) return false;
    SpeedDetectionUrlResp o = (SpeedDetectionUrlResp) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(errorCode, o.errorCode)
        && plmnarray.equals(o.plmnarray)
        && Internal.equals(lac, o.lac)
        && Internal.equals(sn, o.sn)
        && Internal.equals(actionType, o.actionType)
        && urls.equals(o.urls)
        && Internal.equals(delayTime, o.delayTime)
        && Internal.equals(downloadRate, o.downloadRate);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (errorCode != null ? errorCode.hashCode() : 0);
      result = result * 37 + plmnarray.hashCode();
      result = result * 37 + (lac != null ? lac.hashCode() : 0);
      result = result * 37 + (sn != null ? sn.hashCode() : 0);
      result = result * 37 + (actionType != null ? actionType.hashCode() : 0);
      result = result * 37 + urls.hashCode();
      result = result * 37 + (delayTime != null ? delayTime.hashCode() : 0);
      result = result * 37 + (downloadRate != null ? downloadRate.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (errorCode != null) builder.append(", errorCode=").append(errorCode);
    if (!plmnarray.isEmpty()) builder.append(", plmnarray=").append(plmnarray);
    if (lac != null) builder.append(", lac=").append(lac);
    if (sn != null) builder.append(", sn=").append(sn);
    if (actionType != null) builder.append(", actionType=").append(actionType);
    if (!urls.isEmpty()) builder.append(", urls=").append(urls);
    if (delayTime != null) builder.append(", delayTime=").append(delayTime);
    if (downloadRate != null) builder.append(", downloadRate=").append(downloadRate);
    return builder.replace(0, 2, "SpeedDetectionUrlResp{").append('}').toString();
  }

  /**
   * The public fields allow direct assignment, which bypasses the setters' null-element checks on
   * the two lists.
   */
  public static final class Builder extends Message.Builder<SpeedDetectionUrlResp, Builder> {
    public Integer errorCode;

    public List<PlmnInfo> plmnarray;

    public Integer lac;

    public Integer sn;

    public Integer actionType;

    public List<String> urls;

    public Integer delayTime;

    public Integer downloadRate;

    /**
     * Both lists start as mutable empties because decode() appends to them directly, one element
     * per tag.
     */
    public Builder() {
      plmnarray = Internal.newMutableList();
      urls = Internal.newMutableList();
    }

    public Builder errorCode(Integer errorCode) {
      this.errorCode = errorCode;
      return this;
    }

    /**
     * The caller's list is stored by reference after its elements are checked; build() makes the
     * frozen copy.
     */
    public Builder plmnarray(List<PlmnInfo> plmnarray) {
      Internal.checkElementsNotNull(plmnarray);
      this.plmnarray = plmnarray;
      return this;
    }

    public Builder lac(Integer lac) {
      this.lac = lac;
      return this;
    }

    public Builder sn(Integer sn) {
      this.sn = sn;
      return this;
    }

    public Builder actionType(Integer actionType) {
      this.actionType = actionType;
      return this;
    }

    /**
     * Stores the caller's list, not a copy; later additions to it before build() are included.
     */
    public Builder urls(List<String> urls) {
      Internal.checkElementsNotNull(urls);
      this.urls = urls;
      return this;
    }

    public Builder delayTime(Integer delayTime) {
      this.delayTime = delayTime;
      return this;
    }

    public Builder downloadRate(Integer downloadRate) {
      this.downloadRate = downloadRate;
      return this;
    }

    @Override
    public SpeedDetectionUrlResp build() {
      if (errorCode == null) {
        throw Internal.missingRequiredFields(errorCode, "errorCode");
      }
      return new SpeedDetectionUrlResp(errorCode, plmnarray, lac, sn, actionType, urls, delayTime, downloadRate, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SpeedDetectionUrlResp extends ProtoAdapter<SpeedDetectionUrlResp> {
    ProtoAdapter_SpeedDetectionUrlResp() {
      super(FieldEncoding.LENGTH_DELIMITED, SpeedDetectionUrlResp.class);
    }

    @Override
    public int encodedSize(SpeedDetectionUrlResp value) {
      return ProtoAdapter.UINT32.encodedSizeWithTag(1, value.errorCode)
          + PlmnInfo.ADAPTER.asRepeated().encodedSizeWithTag(2, value.plmnarray)
          + (value.lac != null ? ProtoAdapter.UINT32.encodedSizeWithTag(3, value.lac) : 0)
          + (value.sn != null ? ProtoAdapter.UINT32.encodedSizeWithTag(4, value.sn) : 0)
          + (value.actionType != null ? ProtoAdapter.UINT32.encodedSizeWithTag(5, value.actionType) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.urls)
          + (value.delayTime != null ? ProtoAdapter.UINT32.encodedSizeWithTag(7, value.delayTime) : 0)
          + (value.downloadRate != null ? ProtoAdapter.UINT32.encodedSizeWithTag(8, value.downloadRate) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SpeedDetectionUrlResp value) throws IOException {
      ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.errorCode);
      PlmnInfo.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.plmnarray);
      if (value.lac != null) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.lac);
      if (value.sn != null) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.sn);
      if (value.actionType != null) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.actionType);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.urls);
      if (value.delayTime != null) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.delayTime);
      if (value.downloadRate != null) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.downloadRate);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SpeedDetectionUrlResp decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.errorCode(ProtoAdapter.UINT32.decode(reader)); break;
          case 2: builder.plmnarray.add(PlmnInfo.ADAPTER.decode(reader)); break;
          case 3: builder.lac(ProtoAdapter.UINT32.decode(reader)); break;
          case 4: builder.sn(ProtoAdapter.UINT32.decode(reader)); break;
          case 5: builder.actionType(ProtoAdapter.UINT32.decode(reader)); break;
          case 6: builder.urls.add(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.delayTime(ProtoAdapter.UINT32.decode(reader)); break;
          case 8: builder.downloadRate(ProtoAdapter.UINT32.decode(reader)); break;
          default: {
            // Tags other than 1 to 8 are kept raw with their wire encoding and re-emitted after
            // the known fields on encode.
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
    public SpeedDetectionUrlResp redact(SpeedDetectionUrlResp value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.plmnarray, PlmnInfo.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
