/*
 * Describes one command argument. Its name and kind are fixed at construction, and chainable
 * setters change and return the same instance to add optional status, string mode flags, numeric
 * bounds, an enum class and a suggestion source. The fields are package-private, so classes in the
 * same package can read them directly.
 */
package me.telnero.catoapi.command.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_2168;

public class ArgConfig {
	final String name;
	final ArgType type;
	boolean optional;
	boolean greedy = false;
	boolean word = false;
	/**
	 * Bounds keep whatever Number type the caller passes and stay null when unset, and this class
	 * never compares them.
	 */
	Number min;
	Number max;
	Class<? extends Enum<?>> enumClass;
	Function<CommandContext<class_2168>, Collection<String>> suggestionsProvider;

	public ArgConfig(String name, ArgType type) {
		this(name, type, false);
	}

	public ArgConfig(String name, ArgType type, boolean optional) {
		this.name = name;
		this.type = type;
		this.optional = optional;
	}

	public static <E extends Enum<E>> ArgConfig ofEnum(String name, Class<E> enumClass) {
		return ofEnum(name, enumClass, false);
	}

	@SuppressWarnings("unchecked")
	public static ArgConfig ofEnum(String name, Class<?> enumClass, boolean optional) {
		ArgConfig config = new ArgConfig(name, ArgType.ENUM, optional);
		config.enumClass = (Class<? extends Enum<?>>) enumClass;
		return config;
	}

	public ArgConfig optional() {
		this.optional = true;
		return this;
	}

	public ArgConfig optional(boolean optional) {
		this.optional = optional;
		return this;
	}

	public ArgConfig greedy() {
		this.greedy = true;
		return this;
	}

	public ArgConfig word() {
		this.word = true;
		return this;
	}

	public ArgConfig min(Number min) {
		this.min = min;
		return this;
	}

	public ArgConfig max(Number max) {
		this.max = max;
		return this;
	}

	public ArgConfig range(Number min, Number max) {
		this.min = min;
		this.max = max;
		return this;
	}

	/**
	 * Each suggests overload replaces any earlier provider, so only the last call takes effect.
	 */
	public ArgConfig suggests(String... fixedSuggestions) {
		// Arrays.asList wraps the varargs array, so every request yields the same strings whatever
		// the context.
		this.suggestionsProvider = ctx -> Arrays.asList(fixedSuggestions);
		return this;
	}

	public ArgConfig suggests(Supplier<Collection<String>> supplier) {
		// The supplier is called again on each request and the context is ignored.
		this.suggestionsProvider = ctx -> supplier.get();
		return this;
	}

	public ArgConfig suggests(Function<CommandContext<class_2168>, Collection<String>> provider) {
		this.suggestionsProvider = provider;
		return this;
	}

	public enum ArgType {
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
