// Stand-in for Brigadier's argument type: not the real library, it parses one input token.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String token);
}
