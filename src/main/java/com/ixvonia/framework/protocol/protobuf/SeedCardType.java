package com.ixvonia.framework.protocol.protobuf;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Seed card type of a flow upload (SoftsimFlowUploadReq, SoftsimFlowUploadForPhoneReq).
 *
 * Only the constant the code names is declared. No .proto gives its number; it is the first
 * constant (the proto default the code names), numbered 0. For a number not listed the adapter
 * throws EnumConstantNotFoundException; the carrying message keeps the number as an unknown field.
 * The carrier's field is required, so a message holding an unlisted number then fails to build.
 */
public enum SeedCardType implements WireEnum {
  SOFTSIM(0);

  public static final ProtoAdapter<SeedCardType> ADAPTER = new ProtoAdapter_SeedCardType();

  private final int value;

  SeedCardType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SeedCardType fromValue(int value) {
    switch (value) {
      case 0: return SOFTSIM;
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
  private static final class ProtoAdapter_SeedCardType extends EnumAdapter<SeedCardType> {
    ProtoAdapter_SeedCardType() {
      super(SeedCardType.class);
    }

    @Override
    protected SeedCardType fromValue(int value) {
      return SeedCardType.fromValue(value);
    }
  }
}
