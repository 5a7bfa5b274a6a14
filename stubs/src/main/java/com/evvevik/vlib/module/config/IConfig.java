// Stand-in for VLib's IConfig: a tree of named config sections.
package com.evvevik.vlib.module.config;

public interface IConfig {
    IConfig getSubConfig(String name);
}
