/*
 * Defines an immutable protobuf message carrying one header record, built on the Wire runtime: a
 * transmission count, a terminal type enum, software versions, device identifiers, user and
 * session strings, and battery, network, screen and charger readings. Values are set on the
 * mutable Builder, frozen by build() into the message, and turned into bytes or read back by the
 * private adapter held in ADAPTER. Every known field is nullable, and null means absent: a null
 * field is left out of encodedSize, encode, toString and the hash. Tags the adapter does not
 * recognise, and enum values it cannot map, are kept as unknown fields so that re-encoding a
 * decoded message keeps them.
 */
package com.ixvonia.framework.protocol.protobuf.preflog;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class Comm_head extends Message<Comm_head, Comm_head.Builder> {
  /**
   * Single shared codec for this type; the superclass constructor receives it, so serialising any
   * instance goes through ProtoAdapter_Comm_head.
   */
  public static final ProtoAdapter<Comm_head> ADAPTER = new ProtoAdapter_Comm_head();

  /**
   * Fixed serial version, so a Java-serialised instance stays readable as long as this value is
   * unchanged.
   */
  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not substituted by the constructors, the builder or decode, so a
   * missing field stays null and callers wanting the default must fall back to these values
   * themselves.
   */
  public static final Integer DEFAULT_TRANS_TIMES = 0;

  /**
   * 第几次
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 1
  )
  public final Integer trans_times;

  public static final Ter_type_e DEFAULT_TYPE = Ter_type_e.TER_TYPE_G1;

  /**
   * 机型
   */
  @WireField(
      adapter = "com.ixvonia.framework.protocol.protobuf.preflog.Ter_type_e#ADAPTER",
      tag = 2
  )
  public final Ter_type_e type;

  public static final String DEFAULT_HOST_SW_VER = "";

  /**
   * 主版本号
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 3
  )
  public final String host_sw_ver;

  public static final String DEFAULT_EXT_SW_VER = "";

  /**
   * 扩展版本号
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String ext_sw_ver;

  public static final String DEFAULT_IMEI = "";

  /**
   * 智能终端的IMEI字符串
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String imei;

  public static final Integer DEFAULT_ACCESSID = 0;

  /**
   * Tag 6 is a UINT32, so the varint size grows with the value: 100 takes one byte after the key,
   * 300 takes two.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 6
  )
  public final Integer accessId;

  public static final String DEFAULT_USER_NAME = "";

  /**
   * 用户名
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String user_name;

  public static final String DEFAULT_SESSIONID = "";

  /**
   * 会话ID
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 8
  )
  public final String sessionId;

  public static final Integer DEFAULT_POWER_CAP = 0;

  /**
   * 电池电量
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      tag = 9
  )
  public final Integer power_cap;

  public static final Boolean DEFAULT_ISCONNECTWIFI = false;

  /**
   * 是否连接WIFI
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 10
  )
  public final Boolean isConnectWifi;

  public static final Boolean DEFAULT_ISOPENHOSTPOT = false;

  /**
   * 是否开启了热点
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 11
  )
  public final Boolean isOpenHostpot;

  public static final Boolean DEFAULT_ISSCREENON = false;

  /**
   * 屏幕是否点亮
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 12
  )
  public final Boolean isScreenOn;

  public static final String DEFAULT_DEVICE_TYPE = "";

  /**
   * 机型
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 13
  )
  public final String device_type;

  /**
   * Typed as INT32, not UINT32, so a negative value is sign-extended on the wire and costs ten
   * bytes after the key, while a small positive value costs one or two.
   */
  public static final Integer DEFAULT_OCCUR_TIME = 0;

  /**
   * 发生时间
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 14
  )
  public final Integer occur_time;

  public static final Integer DEFAULT_TEMPERATURE_CAP = 0;

  /**
   * 电池温度
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 15
  )
  public final Integer temperature_cap;

  public static final Boolean DEFAULT_ISCHARGERONLINE = false;

  /**
   * 充电器是否在线
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      tag = 16
  )
  public final Boolean isChargerOnline;

  /**
   * Convenience constructor for messages with no unknown fields; it delegates with an empty
   * ByteString.
   */
  public Comm_head(Integer trans_times, Ter_type_e type, String host_sw_ver, String ext_sw_ver,
      String imei, Integer accessId, String user_name, String sessionId, Integer power_cap,
      Boolean isConnectWifi, Boolean isOpenHostpot, Boolean isScreenOn, String device_type,
      Integer occur_time, Integer temperature_cap, Boolean isChargerOnline) {
    this(trans_times, type, host_sw_ver, ext_sw_ver, imei, accessId, user_name, sessionId, power_cap, isConnectWifi, isOpenHostpot, isScreenOn, device_type, occur_time, temperature_cap, isChargerOnline, ByteString.EMPTY);
  }

  /**
   * Full constructor used by Builder.build(); it stores each argument as given, does no null
   * checks or range checks, and keeps the unknown-field bytes through the superclass.
   */
  public Comm_head(Integer trans_times, Ter_type_e type, String host_sw_ver, String ext_sw_ver,
      String imei, Integer accessId, String user_name, String sessionId, Integer power_cap,
      Boolean isConnectWifi, Boolean isOpenHostpot, Boolean isScreenOn, String device_type,
      Integer occur_time, Integer temperature_cap, Boolean isChargerOnline, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.trans_times = trans_times;
    this.type = type;
    this.host_sw_ver = host_sw_ver;
    this.ext_sw_ver = ext_sw_ver;
    this.imei = imei;
    this.accessId = accessId;
    this.user_name = user_name;
    this.sessionId = sessionId;
    this.power_cap = power_cap;
    this.isConnectWifi = isConnectWifi;
    this.isOpenHostpot = isOpenHostpot;
    this.isScreenOn = isScreenOn;
    this.device_type = device_type;
    this.occur_time = occur_time;
    this.temperature_cap = temperature_cap;
    this.isChargerOnline = isChargerOnline;
  }

  /**
   * Copies every known field and the unknown-field bytes into a fresh Builder, so changing the
   * builder and building again gives a new message and leaves this one unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.trans_times = trans_times;
    builder.type = type;
    builder.host_sw_ver = host_sw_ver;
    builder.ext_sw_ver = ext_sw_ver;
    builder.imei = imei;
    builder.accessId = accessId;
    builder.user_name = user_name;
    builder.sessionId = sessionId;
    builder.power_cap = power_cap;
    builder.isConnectWifi = isConnectWifi;
    builder.isOpenHostpot = isOpenHostpot;
    builder.isScreenOn = isScreenOn;
    builder.device_type = device_type;
    builder.occur_time = occur_time;
    builder.temperature_cap = temperature_cap;
    builder.isChargerOnline = isChargerOnline;
    // Without this line, a message decoded with unrecognised tags would lose them on a
    // newBuilder()/build() round trip.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Two messages are equal only when their unknown-field bytes match as well as all sixteen known
   * fields, so the same known values with different unknown extras compare unequal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Comm_head)) return false;
    Comm_head o = (Comm_head) other;
    // Unknown fields are compared first; each Internal.equals call then compares two values where
    // either may be null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(trans_times, o.trans_times)
        && Internal.equals(type, o.type)
        && Internal.equals(host_sw_ver, o.host_sw_ver)
        && Internal.equals(ext_sw_ver, o.ext_sw_ver)
        && Internal.equals(imei, o.imei)
        && Internal.equals(accessId, o.accessId)
        && Internal.equals(user_name, o.user_name)
        && Internal.equals(sessionId, o.sessionId)
        && Internal.equals(power_cap, o.power_cap)
        && Internal.equals(isConnectWifi, o.isConnectWifi)
        && Internal.equals(isOpenHostpot, o.isOpenHostpot)
        && Internal.equals(isScreenOn, o.isScreenOn)
        && Internal.equals(device_type, o.device_type)
        && Internal.equals(occur_time, o.occur_time)
        && Internal.equals(temperature_cap, o.temperature_cap)
        && Internal.equals(isChargerOnline, o.isChargerOnline);
  }

  /**
   * Lazily computes the hash from the unknown fields and each known field in declaration order,
   * folding with a multiplier of 37 and counting a null field as 0.
   */
  @Override
  public int hashCode() {
    // The hashCode field inherited from Message caches the result; zero means not yet computed.
    int result = hashCode;
    // A message whose hash really works out to zero fails this test on every call and is
    // recomputed each time, which gives the same value and is only slower.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (trans_times != null ? trans_times.hashCode() : 0);
      result = result * 37 + (type != null ? type.hashCode() : 0);
      result = result * 37 + (host_sw_ver != null ? host_sw_ver.hashCode() : 0);
      result = result * 37 + (ext_sw_ver != null ? ext_sw_ver.hashCode() : 0);
      result = result * 37 + (imei != null ? imei.hashCode() : 0);
      result = result * 37 + (accessId != null ? accessId.hashCode() : 0);
      result = result * 37 + (user_name != null ? user_name.hashCode() : 0);
      result = result * 37 + (sessionId != null ? sessionId.hashCode() : 0);
      result = result * 37 + (power_cap != null ? power_cap.hashCode() : 0);
      result = result * 37 + (isConnectWifi != null ? isConnectWifi.hashCode() : 0);
      result = result * 37 + (isOpenHostpot != null ? isOpenHostpot.hashCode() : 0);
      result = result * 37 + (isScreenOn != null ? isScreenOn.hashCode() : 0);
      result = result * 37 + (device_type != null ? device_type.hashCode() : 0);
      result = result * 37 + (occur_time != null ? occur_time.hashCode() : 0);
      result = result * 37 + (temperature_cap != null ? temperature_cap.hashCode() : 0);
      result = result * 37 + (isChargerOnline != null ? isChargerOnline.hashCode() : 0);
      // The message is immutable, so caching is sound; storing the int needs no lock, since racing
      // threads compute the same value.
      hashCode = result;
    }
    return result;
  }

  /**
   * Each present field adds a ", name=value" segment and null fields are skipped, so the text
   * shows only what would be encoded.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (trans_times != null) builder.append(", trans_times=").append(trans_times);
    if (type != null) builder.append(", type=").append(type);
    if (host_sw_ver != null) builder.append(", host_sw_ver=").append(host_sw_ver);
    if (ext_sw_ver != null) builder.append(", ext_sw_ver=").append(ext_sw_ver);
    if (imei != null) builder.append(", imei=").append(imei);
    if (accessId != null) builder.append(", accessId=").append(accessId);
    if (user_name != null) builder.append(", user_name=").append(user_name);
    if (sessionId != null) builder.append(", sessionId=").append(sessionId);
    if (power_cap != null) builder.append(", power_cap=").append(power_cap);
    if (isConnectWifi != null) builder.append(", isConnectWifi=").append(isConnectWifi);
    if (isOpenHostpot != null) builder.append(", isOpenHostpot=").append(isOpenHostpot);
    if (isScreenOn != null) builder.append(", isScreenOn=").append(isScreenOn);
    if (device_type != null) builder.append(", device_type=").append(device_type);
    if (occur_time != null) builder.append(", occur_time=").append(occur_time);
    if (temperature_cap != null) builder.append(", temperature_cap=").append(temperature_cap);
    if (isChargerOnline != null) builder.append(", isChargerOnline=").append(isChargerOnline);
    // Replacing the first two characters swaps the leading ", " for "Comm_head{"; with every field
    // null the builder is empty, replace clamps the end to length zero, and the result is
    // "Comm_head{}".
    return builder.replace(0, 2, "Comm_head{").append('}').toString();
  }

  /**
   * Mutable staging area for a Comm_head; its fields are public and start null, and build() may be
   * called with any mix of them left unset.
   */
  public static final class Builder extends Message.Builder<Comm_head, Builder> {
    public Integer trans_times;

    public Ter_type_e type;

    public String host_sw_ver;

    public String ext_sw_ver;

    public String imei;

    public Integer accessId;

    public String user_name;

    public String sessionId;

    public Integer power_cap;

    public Boolean isConnectWifi;

    public Boolean isOpenHostpot;

    public Boolean isScreenOn;

    public String device_type;

    public Integer occur_time;

    public Integer temperature_cap;

    public Boolean isChargerOnline;

    public Builder() {
    }

    /**
     * 第几次
     */
    public Builder trans_times(Integer trans_times) {
      this.trans_times = trans_times;
      return this;
    }

    /**
     * 机型
     */
    public Builder type(Ter_type_e type) {
      this.type = type;
      return this;
    }

    /**
     * 主版本号
     */
    public Builder host_sw_ver(String host_sw_ver) {
      this.host_sw_ver = host_sw_ver;
      return this;
    }

    /**
     * 扩展版本号
     */
    public Builder ext_sw_ver(String ext_sw_ver) {
      this.ext_sw_ver = ext_sw_ver;
      return this;
    }

    /**
     * 智能终端的IMEI字符串
     */
    public Builder imei(String imei) {
      this.imei = imei;
      return this;
    }

    /**
     * Each setter stores its argument, null included, and returns this so calls can be chained; a
     * later call for the same field overwrites the earlier one.
     */
    public Builder accessId(Integer accessId) {
      this.accessId = accessId;
      return this;
    }

    /**
     * 用户名
     */
    public Builder user_name(String user_name) {
      this.user_name = user_name;
      return this;
    }

    /**
     * 会话ID
     */
    public Builder sessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    /**
     * 电池电量
     */
    public Builder power_cap(Integer power_cap) {
      this.power_cap = power_cap;
      return this;
    }

    /**
     * 是否连接WIFI
     */
    public Builder isConnectWifi(Boolean isConnectWifi) {
      this.isConnectWifi = isConnectWifi;
      return this;
    }

    /**
     * 是否开启了热点
     */
    public Builder isOpenHostpot(Boolean isOpenHostpot) {
      this.isOpenHostpot = isOpenHostpot;
      return this;
    }

    /**
     * 屏幕是否点亮
     */
    public Builder isScreenOn(Boolean isScreenOn) {
      this.isScreenOn = isScreenOn;
      return this;
    }

    /**
     * 机型
     */
    public Builder device_type(String device_type) {
      this.device_type = device_type;
      return this;
    }

    /**
     * 发生时间
     */
    public Builder occur_time(Integer occur_time) {
      this.occur_time = occur_time;
      return this;
    }

    /**
     * 电池温度
     */
    public Builder temperature_cap(Integer temperature_cap) {
      this.temperature_cap = temperature_cap;
      return this;
    }

    /**
     * 充电器是否在线
     */
    public Builder isChargerOnline(Boolean isChargerOnline) {
      this.isChargerOnline = isChargerOnline;
      return this;
    }

    /**
     * Snapshots the current builder state into a new immutable message; the builder stays usable
     * and can build again.
     */
    @Override
    public Comm_head build() {
      // buildUnknownFields() carries over any unknown fields added by decode or by newBuilder(),
      // so they reach the message and are written back out on encode.
      return new Comm_head(trans_times, type, host_sw_ver, ext_sw_ver, imei, accessId, user_name, sessionId, power_cap, isConnectWifi, isOpenHostpot, isScreenOn, device_type, occur_time, temperature_cap, isChargerOnline, super.buildUnknownFields());
    }
  }

  /**
   * Codec that sizes, writes, reads and redacts Comm_head; encodedSize and encode must visit the
   * same fields with the same adapters and tags, or the reported length will not match the bytes
   * written.
   */
  private static final class ProtoAdapter_Comm_head extends ProtoAdapter<Comm_head> {
    ProtoAdapter_Comm_head() {
      // LENGTH_DELIMITED says that when this message is nested inside another it is written as a
      // length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, Comm_head.class);
    }

    /**
     * Sums the tagged size of each non-null field plus the raw unknown bytes; for example
     * trans_times 3 costs one key byte plus one value byte, 2 in all, while isChargerOnline true
     * costs 3, because tag 16 shifted left by three is 128 and its key varint needs two bytes.
     */
    @Override
    public int encodedSize(Comm_head value) {
      return (value.trans_times != null ? ProtoAdapter.UINT32.encodedSizeWithTag(1, value.trans_times) : 0)
          + (value.type != null ? Ter_type_e.ADAPTER.encodedSizeWithTag(2, value.type) : 0)
          + (value.host_sw_ver != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.host_sw_ver) : 0)
          + (value.ext_sw_ver != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.ext_sw_ver) : 0)
          + (value.imei != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.imei) : 0)
          + (value.accessId != null ? ProtoAdapter.UINT32.encodedSizeWithTag(6, value.accessId) : 0)
          + (value.user_name != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.user_name) : 0)
          + (value.sessionId != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.sessionId) : 0)
          + (value.power_cap != null ? ProtoAdapter.UINT32.encodedSizeWithTag(9, value.power_cap) : 0)
          + (value.isConnectWifi != null ? ProtoAdapter.BOOL.encodedSizeWithTag(10, value.isConnectWifi) : 0)
          + (value.isOpenHostpot != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, value.isOpenHostpot) : 0)
          + (value.isScreenOn != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.isScreenOn) : 0)
          + (value.device_type != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.device_type) : 0)
          + (value.occur_time != null ? ProtoAdapter.INT32.encodedSizeWithTag(14, value.occur_time) : 0)
          + (value.temperature_cap != null ? ProtoAdapter.INT32.encodedSizeWithTag(15, value.temperature_cap) : 0)
          + (value.isChargerOnline != null ? ProtoAdapter.BOOL.encodedSizeWithTag(16, value.isChargerOnline) : 0)
          + value.unknownFields().size();
    }

    /**
     * Writes fields in ascending tag order and then the unknown fields as raw bytes; adding a
     * field here also means adding it to encodedSize, decode, equals, hashCode, toString and
     * newBuilder.
     */
    @Override
    public void encode(ProtoWriter writer, Comm_head value) throws IOException {
      // A null field is skipped entirely, so a reader cannot tell an unset field from one that was
      // never defined in its schema.
      if (value.trans_times != null) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.trans_times);
      if (value.type != null) Ter_type_e.ADAPTER.encodeWithTag(writer, 2, value.type);
      if (value.host_sw_ver != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.host_sw_ver);
      if (value.ext_sw_ver != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ext_sw_ver);
      if (value.imei != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.imei);
      if (value.accessId != null) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.accessId);
      if (value.user_name != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.user_name);
      if (value.sessionId != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.sessionId);
      if (value.power_cap != null) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.power_cap);
      if (value.isConnectWifi != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.isConnectWifi);
      if (value.isOpenHostpot != null) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.isOpenHostpot);
      if (value.isScreenOn != null) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.isScreenOn);
      if (value.device_type != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.device_type);
      if (value.occur_time != null) ProtoAdapter.INT32.encodeWithTag(writer, 14, value.occur_time);
      if (value.temperature_cap != null) ProtoAdapter.INT32.encodeWithTag(writer, 15, value.temperature_cap);
      if (value.isChargerOnline != null) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.isChargerOnline);
      // Unknown fields were stored already tagged, so they are appended verbatim with no extra key
      // or length.
      writer.writeBytes(value.unknownFields());
    }

    /**
     * Reads tag/value pairs into a new Builder until the message ends; when a tag repeats, its
     * setter overwrites the earlier value, so the last occurrence wins.
     */
    @Override
    public Comm_head decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token returned here must be passed to endMessage below so the reader can check it
      // stopped exactly at the message's end.
      long token = reader.beginMessage();
      // nextTag() returns -1 once the message's bytes are used up, which ends the loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.trans_times(ProtoAdapter.UINT32.decode(reader)); break;
          // The enum adapter throws instead of returning a value when the number on the wire has
          // no matching Ter_type_e constant.
          case 2: try {
            builder.type(Ter_type_e.ADAPTER.decode(reader));
          } catch (ProtoAdapter.EnumConstantNotFoundException e) {
            // The unmatched number is kept as a VARINT unknown field under tag 2, so type stays
            // null but re-encoding writes the original number back.
            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
          }
          break;
          case 3: builder.host_sw_ver(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.ext_sw_ver(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.imei(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.accessId(ProtoAdapter.UINT32.decode(reader)); break;
          case 7: builder.user_name(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.sessionId(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.power_cap(ProtoAdapter.UINT32.decode(reader)); break;
          case 10: builder.isConnectWifi(ProtoAdapter.BOOL.decode(reader)); break;
          case 11: builder.isOpenHostpot(ProtoAdapter.BOOL.decode(reader)); break;
          case 12: builder.isScreenOn(ProtoAdapter.BOOL.decode(reader)); break;
          case 13: builder.device_type(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.occur_time(ProtoAdapter.INT32.decode(reader)); break;
          case 15: builder.temperature_cap(ProtoAdapter.INT32.decode(reader)); break;
          case 16: builder.isChargerOnline(ProtoAdapter.BOOL.decode(reader)); break;
          // Any tag not listed above is read with the raw adapter for its wire encoding and kept
          // as an unknown field rather than dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // peekFieldEncoding reports how the pending value is laid out on the wire, so the
            // matching raw adapter consumes exactly that value's bytes.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Closes the scope opened by beginMessage, after which building the result is safe.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Produces a copy with every known field kept as is and only the unknown fields removed; no
     * field value is blanked.
     */
    @Override
    public Comm_head redact(Comm_head value) {
      Builder builder = value.newBuilder();
      // This is the only change redaction makes, so any unknown field carried in by decode is gone
      // from the result.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
