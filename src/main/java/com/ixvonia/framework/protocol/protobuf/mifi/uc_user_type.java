package com.ixvonia.framework.protocol.protobuf.mifi;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * User type of uc_glome_account_info.
 *
 * Only the constant the code names is declared. No .proto gives its number; it is the first
 * constant (the proto default the code names), numbered 0. For a number not listed the adapter
 * throws EnumConstantNotFoundException; the carrying message keeps the number as an unknown field.
 * The carrier's field is required, so a message holding an unlisted number then fails to build.
 */
public enum uc_user_type implements WireEnum {
  PERSONAL(0);

  public static final ProtoAdapter<uc_user_type> ADAPTER = new ProtoAdapter_uc_user_type();

  private final int value;

  uc_user_type(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static uc_user_type fromValue(int value) {
    switch (value) {
      case 0: return PERSONAL;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * A number fromValue does not know makes decode throw EnumConstantNotFoundException.
   */
  private static final class ProtoAdapter_uc_user_type extends EnumAdapter<uc_user_type> {
    ProtoAdapter_uc_user_type() {
      super(uc_user_type.class);
    }

    @Override
    protected uc_user_type fromValue(int value) {
      return uc_user_type.fromValue(value);
    }
  }
}
