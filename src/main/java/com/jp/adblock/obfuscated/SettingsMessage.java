/*
 * A message type with a name, an enabled flag and a list of items, whose default instance is
 * registered at class load. The dynamicMethod method answers the generic runtime's requests by
 * numeric code.
 */
package com.jp.adblock.obfuscated;

public final class SettingsMessage extends ProtoMessage {
	private int bitField0;
	private String name;
	private boolean enabled;
	private ProtoList items;

	public SettingsMessage() {
		name = "";
		items = ProtoArrayList.EMPTY;
	}

	private static final SettingsMessage DEFAULT_INSTANCE;

	static {
		SettingsMessage defaultInstance = new SettingsMessage();
		DEFAULT_INSTANCE = defaultInstance;
		ProtoMessage.registerDefaultInstance(SettingsMessage.class, defaultInstance);
	}
	
	public static SettingsMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	
	public static void setEnabled(SettingsMessage instance, boolean enabled) {
		// Bit 2 in bitField0 marks enabled as set, even when the value is false.
		instance.bitField0 |= 2;
		instance.enabled = enabled;
	}


	@Override
	public final Object dynamicMethod(int method) {
		// The codes are shifted by one: method 1 gives byte 1, 3 the message info, 4 a new
		// instance, 5 a builder, and 6 the default instance; method 2 and any other value throw.
		switch (method - 1) {
			case 0:
				return Byte.valueOf((byte) 1);
			case 2:
				Object[] objects = new Object[]{
					"",
					"",
					SettingsItem.class,
					"",
					""
				};
				SettingsMessage defaultInstance = DEFAULT_INSTANCE;
				return new MessageInfo(defaultInstance, "", objects);
			case 3:
				return new SettingsMessage();  // Create a new instance of SettingsMessage
			case 4:
				return new SettingsMessageBuilder(DEFAULT_INSTANCE);  // Create a new builder instance based on the default instance
			case 5:
				return DEFAULT_INSTANCE;  // Return the default instance
			default:
				throw null;
		}
	}
}
