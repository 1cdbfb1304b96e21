// Stand-in for the game engine's atlas builder interface and its failure.
package packing;

import java.util.List;

public interface Packer {
    /** Places every region on the atlas (sets its texture position); fails when they do not fit. */
    void pack(texture.Texture atlas, List<region.ImageRegion> regions) throws PackException;

    class PackException extends Exception {
        public PackException(String message) {
            super(message);
        }
    }
}
