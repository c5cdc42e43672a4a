package com.ixvonia.framework.protocol.protobuf.mifi;

import com.squareup.wire.EnumAdapter;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * SIM slot setting of uc_glome_sim_user_config.
 *
 * Only the constant the code names is declared. No .proto gives its number; it is the first
 * constant (the proto default the code names), numbered 0. For a number not listed the adapter
 * throws EnumConstantNotFoundException; the carrying message keeps the number as an unknown field.
 * The carrier's field is required, so a message holding an unlisted number then fails to build.
 */
public enum uc_sim_cfg implements WireEnum {
  DATA_CHANNEL(0);

  public static final ProtoAdapter<uc_sim_cfg> ADAPTER = new ProtoAdapter_uc_sim_cfg();

  private final int value;

  uc_sim_cfg(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static uc_sim_cfg fromValue(int value) {
    switch (value) {
      case 0: return DATA_CHANNEL;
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
  private static final class ProtoAdapter_uc_sim_cfg extends EnumAdapter<uc_sim_cfg> {
    ProtoAdapter_uc_sim_cfg() {
      super(uc_sim_cfg.class);
    }

    @Override
    protected uc_sim_cfg fromValue(int value) {
      return uc_sim_cfg.fromValue(value);
    }
  }
}
