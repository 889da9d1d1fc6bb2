// Stand-in for Brigadier's dispatcher: not the real library. It walks the nodes one token at a
// time (a word or a "quoted phrase"), skipping nodes the source may not use; an unknown or
// incomplete command throws.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private static final Pattern TOKEN = Pattern.compile("\"[^\"]*\"|\\S+");
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        ArgumentBuilder<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        Matcher matcher = TOKEN.matcher(input);
        while (matcher.find()) {
            node = child(node.children, matcher.group(), arguments, source);
            if (node == null) {
                throw new IllegalArgumentException("Unknown command: " + input);
            }
        }
        if (node.command == null) {
            throw new IllegalArgumentException("Incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S> child(List<ArgumentBuilder<S>> children, String token, Map<String, Object> arguments,
            S source) {
        for (ArgumentBuilder<S> child : children) {
            if (!child.requirement.test(source)) {
                continue;
            }
            if (child.type != null) {
                arguments.put(child.name, child.type.parse(token));
                return child;
            }
            if (child.name.equals(token)) {
                return child;
            }
        }
        return null;
    }
}
