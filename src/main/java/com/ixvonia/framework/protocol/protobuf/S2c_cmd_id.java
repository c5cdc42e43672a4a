package com.ixvonia.framework.protocol.protobuf;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Command id of S2c_detail_msg_all.
 *
 * Only the constant the code names is declared. No .proto gives its number; it is the first
 * constant (the proto default the code names), numbered 0. For a number not listed the adapter
 * throws EnumConstantNotFoundException; the carrying message keeps the number as an unknown field.
 * The carrier's field is required, so a message holding an unlisted number then fails to build.
 */
public enum S2c_cmd_id implements WireEnum {
  S2C_CMD_LOG_FILE_OPT(0);

  public static final ProtoAdapter<S2c_cmd_id> ADAPTER = new ProtoAdapter_S2c_cmd_id();

  private final int value;

  S2c_cmd_id(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static S2c_cmd_id fromValue(int value) {
    switch (value) {
      case 0: return S2C_CMD_LOG_FILE_OPT;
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
  private static final class ProtoAdapter_S2c_cmd_id extends EnumAdapter<S2c_cmd_id> {
    ProtoAdapter_S2c_cmd_id() {
      super(S2c_cmd_id.class);
    }

    @Override
    protected S2c_cmd_id fromValue(int value) {
      return S2c_cmd_id.fromValue(value);
    }
  }
}
