package com.ixvonia.framework.protocol.protobuf.preflog;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Terminal type of Comm_head.
 *
 * Only the constant the code names is declared. No .proto gives its number; it is the first
 * constant (the proto default the code names), numbered 0. For a number not listed the adapter
 * throws EnumConstantNotFoundException; the carrying message keeps the number as an unknown field.
 */
public enum Ter_type_e implements WireEnum {
  TER_TYPE_G1(0);

  public static final ProtoAdapter<Ter_type_e> ADAPTER = new ProtoAdapter_Ter_type_e();

  private final int value;

  Ter_type_e(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static Ter_type_e fromValue(int value) {
    switch (value) {
      case 0: return TER_TYPE_G1;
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
  private static final class ProtoAdapter_Ter_type_e extends EnumAdapter<Ter_type_e> {
    ProtoAdapter_Ter_type_e() {
      super(Ter_type_e.class);
    }

    @Override
    protected Ter_type_e fromValue(int value) {
      return Ter_type_e.fromValue(value);
    }
  }
}
