/*
 * Defines an immutable Wire protobuf message with twelve fields: eleven required doubles, unsigned
 * ints, strings and an enum, plus one repeated list of uc_glome_account entries. It also holds the
 * adapter and builder for that message. Incoming bytes go through the adapter's decode, which
 * reads tagged fields into a Builder and then calls build. Outgoing data goes through encode,
 * which writes each field by tag and then the preserved unknown bytes. build rejects any null
 * required field, and equals, hashCode and toString call methods on every field without null
 * checks.
 */
package com.ixvonia.framework.protocol.protobuf.mifi;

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
 *套餐参数
 */
public final class uc_glome_account_info extends Message<uc_glome_account_info, uc_glome_account_info.Builder> {
  /**
   * Shared singleton adapter, handed to the Message superclass in the constructor; encoding,
   * sizing, decoding and redaction of this type all go through it.
   */
  public static final ProtoAdapter<uc_glome_account_info> ADAPTER = new ProtoAdapter_uc_glome_account_info();

  private static final long serialVersionUID = 0L;

  public static final Double DEFAULT_AMOUNT = 0.0D;

  public static final Double DEFAULT_RATE = 0.0D;

  public static final String DEFAULT_COUNTRY_NAME = "";

  public static final Integer DEFAULT_PACKAGE_NUM = 0;

  public static final Integer DEFAULT_IS_SHOW_3G = 0;

  public static final uc_user_type DEFAULT_USER_TYPE = uc_user_type.PERSONAL;

  public static final Double DEFAULT_ACCUMULATED_FLOW = 0.0D;

  public static final String DEFAULT_RESERVED = "";

  public static final String DEFAULT_DISPLAY_FLAG = "";

  public static final String DEFAULT_CSSTYPE = "";

  public static final String DEFAULT_UNIT = "";

  /**
   * 金额
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      label = WireField.Label.REQUIRED
  )
  public final Double amount;

  /**
   * 费率
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      label = WireField.Label.REQUIRED
  )
  public final Double rate;

  /**
   * 国家名
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String country_name;

  /**
   * 套餐个数
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer package_num;

  /**
   * 套餐列表
   */
  @WireField(
      tag = 5,
      adapter = "com.ixvonia.framework.protocol.protobuf.mifi.uc_glome_account#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<uc_glome_account> package_;

  /**
   * 是否显示3G
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer is_show_3g;

  /**
   * 用户类型
   */
  @WireField(
      tag = 7,
      adapter = "com.ixvonia.framework.protocol.protobuf.mifi.uc_user_type#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final uc_user_type user_type;

  /**
   * 累计流量
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#DOUBLE",
      label = WireField.Label.REQUIRED
  )
  public final Double accumulated_flow;

  /**
   * 保留字段Reserved
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String reserved;

  /**
   * 显示标识
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String display_flag;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String cssType;

  /**
   * 单位
   */
  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String unit;

  /**
   * Convenience constructor for a message that carries no unknown fields; it passes
   * ByteString.EMPTY.
   */
  public uc_glome_account_info(Double amount, Double rate, String country_name,
      Integer package_num, List<uc_glome_account> package_, Integer is_show_3g, uc_user_type user_type,
      Double accumulated_flow, String reserved, String display_flag, String cssType, String unit) {
    this(amount, rate, country_name, package_num, package_, is_show_3g, user_type, accumulated_flow, reserved, display_flag, cssType, unit, ByteString.EMPTY);
  }

  /**
   * Takes the unknown-field bytes kept from decoding so they survive re-encoding. It does no null
   * checks itself, so only Builder.build enforces the required fields.
   */
  public uc_glome_account_info(Double amount, Double rate, String country_name,
      Integer package_num, List<uc_glome_account> package_, Integer is_show_3g, uc_user_type user_type,
      Double accumulated_flow, String reserved, String display_flag, String cssType, String unit,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.amount = amount;
    this.rate = rate;
    this.country_name = country_name;
    this.package_num = package_num;
    // Wire's immutableCopyOf stores an unmodifiable copy, so later changes to the caller's list or
    // a Builder's list do not reach this message.
    this.package_ = Internal.immutableCopyOf("package_", package_);
    this.is_show_3g = is_show_3g;
    this.user_type = user_type;
    this.accumulated_flow = accumulated_flow;
    this.reserved = reserved;
    this.display_flag = display_flag;
    this.cssType = cssType;
    this.unit = unit;
  }

  /**
   * Returns a fresh Builder loaded with this message's values; editing that Builder leaves this
   * message unchanged.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.amount = amount;
    builder.rate = rate;
    builder.country_name = country_name;
    builder.package_num = package_num;
    // A mutable copy is needed because decode appends to the Builder's list and redact edits it in
    // place; the message's own list would refuse writes.
    builder.package_ = Internal.copyOf("package_", package_);
    builder.is_show_3g = is_show_3g;
    builder.user_type = user_type;
    builder.accumulated_flow = accumulated_flow;
    builder.reserved = reserved;
    builder.display_flag = display_flag;
    builder.cssType = cssType;
    builder.unit = unit;
    // Carries the unknown fields over so that a message rebuilt from this Builder still re-encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof uc_glome_account_info)) return false;
    uc_glome_account_info o = (uc_glome_account_info) other;
    // Unknown fields take part in equality, so two messages with the same known values but
    // different preserved unknown bytes are not equal. Each field is compared with a plain equals
    // call, which relies on build having rejected nulls.
    return unknownFields().equals(o.unknownFields())
        && amount.equals(o.amount)
        && rate.equals(o.rate)
        && country_name.equals(o.country_name)
        && package_num.equals(o.package_num)
        && package_.equals(o.package_)
        && is_show_3g.equals(o.is_show_3g)
        && user_type.equals(o.user_type)
        && accumulated_flow.equals(o.accumulated_flow)
        && reserved.equals(o.reserved)
        && display_flag.equals(o.display_flag)
        && cssType.equals(o.cssType)
        && unit.equals(o.unit);
  }

  @Override
  public int hashCode() {
    // hashCode here is the cache inherited from Message, where 0 means not yet computed; a hash
    // that truly comes out 0 is just recomputed on each call, with the same result.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies the running value by 37 and adds the next field's hash, letting int
      // overflow wrap around.
      result = result * 37 + amount.hashCode();
      result = result * 37 + rate.hashCode();
      result = result * 37 + country_name.hashCode();
      result = result * 37 + package_num.hashCode();
      result = result * 37 + package_.hashCode();
      result = result * 37 + is_show_3g.hashCode();
      result = result * 37 + user_type.hashCode();
      result = result * 37 + accumulated_flow.hashCode();
      result = result * 37 + reserved.hashCode();
      result = result * 37 + display_flag.hashCode();
      result = result * 37 + cssType.hashCode();
      result = result * 37 + unit.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", amount=").append(amount);
    builder.append(", rate=").append(rate);
    builder.append(", country_name=").append(country_name);
    builder.append(", package_num=").append(package_num);
    // The repeated field is printed only when non-empty, under the label package without the
    // trailing underscore.
    if (!package_.isEmpty()) builder.append(", package=").append(package_);
    builder.append(", is_show_3g=").append(is_show_3g);
    builder.append(", user_type=").append(user_type);
    builder.append(", accumulated_flow=").append(accumulated_flow);
    builder.append(", reserved=").append(reserved);
    builder.append(", display_flag=").append(display_flag);
    builder.append(", cssType=").append(cssType);
    builder.append(", unit=").append(unit);
    // Every field was appended with a leading comma and space; replacing the first two characters
    // swaps that first separator for the type name, so ", amount=1.0, rate=..." becomes
    // "uc_glome_account_info{amount=1.0, rate=...}".
    return builder.replace(0, 2, "uc_glome_account_info{").append('}').toString();
  }

  private static final class ProtoAdapter_uc_glome_account_info extends ProtoAdapter<uc_glome_account_info> {
    ProtoAdapter_uc_glome_account_info() {
      // Declared length-delimited because the message is written as a nested, length-prefixed
      // field when it sits inside another message.
      super(FieldEncoding.LENGTH_DELIMITED, uc_glome_account_info.class);
    }

    @Override
    public int encodedSize(uc_glome_account_info value) {
      // Sums the tagged size of every field plus the raw unknown bytes. A double at tag 1 costs
      // one tag byte plus 8 bytes, 9 in all, and the string "abc" at tag 3 costs a tag byte, a
      // length byte and 3 bytes, 5 in all. This must agree byte for byte with encode, since the
      // size is used to prefix or size the output.
      return ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.amount)
          + ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.rate)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.country_name)
          + ProtoAdapter.UINT32.encodedSizeWithTag(4, value.package_num)
          + uc_glome_account.ADAPTER.asRepeated().encodedSizeWithTag(5, value.package_)
          + ProtoAdapter.UINT32.encodedSizeWithTag(6, value.is_show_3g)
          + uc_user_type.ADAPTER.encodedSizeWithTag(7, value.user_type)
          + ProtoAdapter.DOUBLE.encodedSizeWithTag(8, value.accumulated_flow)
          + ProtoAdapter.STRING.encodedSizeWithTag(9, value.reserved)
          + ProtoAdapter.STRING.encodedSizeWithTag(10, value.display_flag)
          + ProtoAdapter.STRING.encodedSizeWithTag(11, value.cssType)
          + ProtoAdapter.STRING.encodedSizeWithTag(12, value.unit)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, uc_glome_account_info value) throws IOException {
      // Fields are written in tag order, each with the adapter matching its declared wire type.
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.amount);
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.rate);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.country_name);
      ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.package_num);
      // The repeated adapter writes one tagged entry per list element, so an empty list writes
      // nothing.
      uc_glome_account.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.package_);
      ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.is_show_3g);
      uc_user_type.ADAPTER.encodeWithTag(writer, 7, value.user_type);
      ProtoAdapter.DOUBLE.encodeWithTag(writer, 8, value.accumulated_flow);
      ProtoAdapter.STRING.encodeWithTag(writer, 9, value.reserved);
      ProtoAdapter.STRING.encodeWithTag(writer, 10, value.display_flag);
      ProtoAdapter.STRING.encodeWithTag(writer, 11, value.cssType);
      ProtoAdapter.STRING.encodeWithTag(writer, 12, value.unit);
      // The unknown bytes were captured already tag-encoded, so they are written raw after the
      // known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public uc_glome_account_info decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage must receive after the loop, keeping the
      // reads inside this message's bounds.
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of the message. When a scalar tag appears twice, the later
      // value overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.amount(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 2: builder.rate(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 3: builder.country_name(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.package_num(ProtoAdapter.UINT32.decode(reader)); break;
          // Each occurrence of tag 5 decodes one element and appends it, so the list keeps wire
          // order.
          case 5: builder.package_.add(uc_glome_account.ADAPTER.decode(reader)); break;
          case 6: builder.is_show_3g(ProtoAdapter.UINT32.decode(reader)); break;
          // An enum number with no matching constant is not dropped: it is kept as an unknown
          // varint field under tag 7 so it re-encodes. user_type then stays null, and build throws
          // unless some tag 7 in the message held a known constant.
          case 7: {
            try {
              builder.user_type(uc_user_type.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 8: builder.accumulated_flow(ProtoAdapter.DOUBLE.decode(reader)); break;
          case 9: builder.reserved(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.display_flag(ProtoAdapter.STRING.decode(reader)); break;
          case 11: builder.cssType(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.unit(ProtoAdapter.STRING.decode(reader)); break;
          // Tags outside 1 to 12 are decoded with the raw adapter for their wire encoding and kept
          // as unknown fields, not rejected.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Decoding through build means input missing any required field ends in an exception, never
      // in a partial message.
      reader.endMessage(token);
      return builder.build();
    }

    /**
     * Redaction keeps the scalar, string and enum fields as they are. It redacts each package_
     * element in place with that element type's adapter and drops all unknown fields.
     */
    @Override
    public uc_glome_account_info redact(uc_glome_account_info value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.package_, uc_glome_account.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable holder filled by the setters or by decode; every field starts null except package_,
   * which starts as an empty mutable list.
   */
  public static final class Builder extends Message.Builder<uc_glome_account_info, Builder> {
    public Double amount;

    public Double rate;

    public String country_name;

    public Integer package_num;

    public List<uc_glome_account> package_;

    public Integer is_show_3g;

    public uc_user_type user_type;

    public Double accumulated_flow;

    public String reserved;

    public String display_flag;

    public String cssType;

    public String unit;

    public Builder() {
      // Starting with a mutable list lets decode append elements one at a time without a setter
      // call.
      package_ = Internal.newMutableList();
    }

    /**
     * 金额
     */
    public Builder amount(Double amount) {
      this.amount = amount;
      return this;
    }

    /**
     * 费率
     */
    public Builder rate(Double rate) {
      this.rate = rate;
      return this;
    }

    /**
     * 国家名
     */
    public Builder country_name(String country_name) {
      this.country_name = country_name;
      return this;
    }

    /**
     * 套餐个数
     */
    public Builder package_num(Integer package_num) {
      this.package_num = package_num;
      return this;
    }

    /**
     * 套餐列表
     */
    public Builder package_(List<uc_glome_account> package_) {
      // Rejects a list that holds null elements. The list is then kept by reference, and the
      // message constructor copies it only when build runs.
      Internal.checkElementsNotNull(package_);
      this.package_ = package_;
      return this;
    }

    /**
     * 是否显示3G
     */
    public Builder is_show_3g(Integer is_show_3g) {
      this.is_show_3g = is_show_3g;
      return this;
    }

    /**
     * 用户类型
     */
    public Builder user_type(uc_user_type user_type) {
      this.user_type = user_type;
      return this;
    }

    /**
     * 累计流量
     */
    public Builder accumulated_flow(Double accumulated_flow) {
      this.accumulated_flow = accumulated_flow;
      return this;
    }

    /**
     * 保留字段Reserved
     */
    public Builder reserved(String reserved) {
      this.reserved = reserved;
      return this;
    }

    /**
     * 显示标识
     */
    public Builder display_flag(String display_flag) {
      this.display_flag = display_flag;
      return this;
    }

    public Builder cssType(String cssType) {
      this.cssType = cssType;
      return this;
    }

    /**
     * 单位
     */
    public Builder unit(String unit) {
      this.unit = unit;
      return this;
    }

    @Override
    public uc_glome_account_info build() {
      // package_ is not checked, because a repeated field may legitimately be empty.
      if (amount == null
          || rate == null
          || country_name == null
          || package_num == null
          || is_show_3g == null
          || user_type == null
          || accumulated_flow == null
          || reserved == null
          || display_flag == null
          || cssType == null
          || unit == null) {
        // missingRequiredFields builds one exception naming every field whose value in the
        // value-name pairs is null; if both rate and unit are null, both names appear.
        throw Internal.missingRequiredFields(amount, "amount",
            rate, "rate",
            country_name, "country_name",
            package_num, "package_num",
            is_show_3g, "is_show_3g",
            user_type, "user_type",
            accumulated_flow, "accumulated_flow",
            reserved, "reserved",
            display_flag, "display_flag",
            cssType, "cssType",
            unit, "unit");
      }
      // buildUnknownFields returns the bytes gathered through addUnknownField and
      // addUnknownFields, so unknown data from decode or newBuilder reaches the new message.
      return new uc_glome_account_info(amount, rate, country_name, package_num, package_, is_show_3g, user_type, accumulated_flow, reserved, display_flag, cssType, unit, super.buildUnknownFields());
    }
  }
}
