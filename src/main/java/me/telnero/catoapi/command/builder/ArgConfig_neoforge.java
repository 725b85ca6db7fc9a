/*
 * Holds the settings of one command argument: name, type, optionality, string mode, numeric
 * bounds, enum class and suggestions. The chained setters each change this same instance and
 * return it.
 */
package me.telnero.catoapi.command.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.commands.CommandSourceStack;

public class ArgConfig_neoforge {
	final String name;
	final ArgType_neoforge type;
	boolean optional;
	boolean greedy = false;
	boolean word = false;
	/**
	 * Bounds stay null unless set; range sets both, and a later min or max call replaces one of
	 * them.
	 */
	Number min;
	Number max;
	Class<? extends Enum<?>> enumClass;
	// Client builders call it with the client dispatcher's context, so it takes any context.
	Function<CommandContext<?>, Collection<String>> suggestionsProvider;

	public ArgConfig_neoforge(String name, ArgType_neoforge type) {
		this(name, type, false);
	}

	/**
	 * Building with ArgType_neoforge.ENUM here leaves enumClass null; use ofEnum to set it.
	 */
	public ArgConfig_neoforge(String name, ArgType_neoforge type, boolean optional) {
		this.name = name;
		this.type = type;
		this.optional = optional;
	}

	public static <E extends Enum<E>> ArgConfig_neoforge ofEnum(String name, Class<E> enumClass) {
		return ofEnum(name, enumClass, false);
	}

	@SuppressWarnings("unchecked")
	public static ArgConfig_neoforge ofEnum(String name, Class<?> enumClass, boolean optional) {
		// Goes through the three-argument constructor, then sets enumClass, which that constructor
		// leaves null.
		ArgConfig_neoforge config = new ArgConfig_neoforge(name, ArgType_neoforge.ENUM, optional);
		config.enumClass = (Class<? extends Enum<?>>) enumClass;
		return config;
	}

	public ArgConfig_neoforge optional() {
		this.optional = true;
		return this;
	}

	public ArgConfig_neoforge optional(boolean optional) {
		this.optional = optional;
		return this;
	}

	public ArgConfig_neoforge greedy() {
		this.greedy = true;
		return this;
	}

	public ArgConfig_neoforge word() {
		this.word = true;
		return this;
	}

	public ArgConfig_neoforge min(Number min) {
		this.min = min;
		return this;
	}

	public ArgConfig_neoforge max(Number max) {
		this.max = max;
		return this;
	}

	public ArgConfig_neoforge range(Number min, Number max) {
		this.min = min;
		this.max = max;
		return this;
	}

	/**
	 * Each suggests overload replaces any earlier provider, so the last call wins.
	 */
	public ArgConfig_neoforge suggests(String... fixedSuggestions) {
		// Arrays.asList views the varargs array, so every call returns that same fixed list; no
		// strings gives an empty list.
		this.suggestionsProvider = ctx -> Arrays.asList(fixedSuggestions);
		return this;
	}

	public ArgConfig_neoforge suggests(Supplier<Collection<String>> supplier) {
		// The supplier is asked again on every call, so its suggestions can change between
		// completions.
		this.suggestionsProvider = ctx -> supplier.get();
		return this;
	}

	@SuppressWarnings("unchecked")
	public ArgConfig_neoforge suggests(Function<CommandContext<CommandSourceStack>, Collection<String>> provider) {
		// The context is cast to the CommandSourceStack form before the provider runs.
		this.suggestionsProvider = ctx -> provider.apply((CommandContext<CommandSourceStack>) ctx);
		return this;
	}

	public enum ArgType_neoforge {
		PLAYER,
		ENTITY,
		PLAYERS,
		ENTITIES,
		BLOCK_POS,
		VEC3,
		INT,
		LONG,
		DOUBLE,
		FLOAT,
		BOOLEAN,
		STRING,
		ITEM,
		LEVEL,
		ID,
		ENUM
	}
}
