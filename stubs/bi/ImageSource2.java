// Stand-in for an ML Kit internal type (bi.ImageSource2, obfuscated name kept as called), not
// served here: the interface an input image implements.
package bi;

public interface ImageSource2 {
}
